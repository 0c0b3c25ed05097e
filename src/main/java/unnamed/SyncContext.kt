package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The sign-in / session controller: start-up restore, UNI sign-in and sign-out run against it.
 * [timestamp] numbers the runs: a run that finds it changed has been superseded and drops its result.
 */
class SyncContext(
    @JvmField val scope: CoroutineScope,
    @JvmField val repository: MobileSessionRepository,
    @JvmField val stateFlow: MutableStateFlow<AppUiState>,
    @JvmField val navigator: Navigator,
    /** continueWithUser(UserContext) of the view model. */
    @JvmField val regionSelectionController: (Any?) -> Any?,
    /** resetSessionScreens() of the view model. */
    @JvmField val switchAction: () -> Any?,
) {
    @JvmField
    var timestamp: Long = 0L

    @JvmField
    var startupJob: Job? = null
}
