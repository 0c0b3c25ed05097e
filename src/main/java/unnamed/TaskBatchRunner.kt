package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow

private class TaskBatchRunner(
  private val flows: Array<Flow<Any?>>,
  private val index: Int,
  private val remaining: AtomicInteger,
  private val resultChannel: SendChannel<Any?>
) {
  /**
   * remaining must start at flows.size so the result channel is closed exactly once.
   */
  suspend fun run() {
    try {
      flows[index].collect(DispatchingEmitter(resultChannel, index))
    } finally {
      // Finish the batch only when the last flow completes (or throws).
      if (remaining.decrementAndGet() == 0) {
        resultChannel.close(null)
}
}
}
}
