package unnamed

import kotlinx.coroutines.flow.FlowCollector

private class FallbackResolver() {
  suspend fun resolve(session: Session, handler: StateHandler) {
    // Throws ClassCastException when the state is not a SessionState.
    handler.handle(session.state as SessionState)
  }

  /** Emits the first value that differs from [Defaults.none], or [Defaults.none] itself. */
  suspend fun resolveFirst(sink: FlowCollector<Any>, values: Array<Choice>) {
    // An empty array, or one holding only Defaults.none, emits Defaults.none.
    val chosen = values.firstOrNull { it != Defaults.none } ?: Defaults.none
    sink.emit(chosen)
}
}
