package unnamed

import kotlinx.coroutines.flow.FlowCollector

private class FallbackResolver() {
  /** Emits the first value that differs from [Defaults.none], or [Defaults.none] itself. */
  suspend fun resolveFirst(sink: FlowCollector<Any>, values: Array<Choice>) {
    // An empty array, or one holding only Defaults.none, emits Defaults.none.
    val chosen = values.firstOrNull { it != Defaults.none } ?: Defaults.none
    sink.emit(chosen)
}
}
