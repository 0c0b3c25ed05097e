/*
 * Runs the wrapped delegate's execute call, suspending until it returns.
 */
package unnamed

private class DelegatingJob(private val delegate: ContextOperator) {
  suspend fun run() {
    delegate.execute()
}
}
