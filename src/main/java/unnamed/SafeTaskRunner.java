/*
 * Runs one TaskBody once and turns a failure into a TaskResult. It delivers the result to the
 * TaskQueue's resultQueue only if the body is still among its activeTasks, then returns -1.
 */
package unnamed;

public final class SafeTaskRunner extends TaskBase {
    public final TaskBody source;
    public final TaskQueue sink;

    public SafeTaskRunner(String str, TaskBody body, TaskQueue queue) {
        super(str);
        this.source = body;
        this.sink = queue;
    }

    @Override
    public final long runOnce() {
        try {
            TaskBody body = this.source;
            TaskResult result;
            try {
                result = body.execute();
            } catch (Throwable th) {
                // A failure is wrapped instead of escaping, so the queue still receives a result
                // for it.
                result = new TaskResult(body, th, 2);
            }
            TaskQueue queue = this.sink;
            if (queue.activeTasks.contains(body)) {
                queue.resultQueue.put(result);
            }
            return -1L;
        } catch (Throwable th) {
            // Anything thrown outside body.execute, such as by the put, is rethrown as it is.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so thrown propagates unchanged; the RuntimeException return
        // type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
