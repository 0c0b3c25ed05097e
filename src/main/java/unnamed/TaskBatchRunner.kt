package unnamed

import java.util.concurrent.atomic.AtomicInteger
import unnamed.ValueFlow as Task

private class TaskBatchRunner(
  private val tasks: Array<Task>,
  private val index: Int,
  private val remaining: AtomicInteger,
  private val completion: Completion
) {
  /**
   * remaining must start at tasks.size so completion fires exactly once.
   */
  suspend fun run() {
    try {
      tasks[index].run(DispatchingEmitter(completion, index))
    } finally {
      // Finish the batch only when the last task completes (or throws).
      if (remaining.decrementAndGet() == 0) {
        completion.complete(null)
}
}
}
}
