package unnamed

/** Runs a [Block] for [priority] on the default dispatcher of the host's client. */
private class DispatchJob(private val host: Host, private val priority: Int) {
  suspend fun run() {
    val db = host.connection.client
    val block =
      Block(db, priority, null)
    // The block runs on the same client it was built with.
    db.runOn(Dispatcher.Default, block)
}
}
