package unnamed

/** The type of AppUiState.stopBoard: the stop board loaded through the cache-then-network loader. */
class StopBoardState
