package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The commute-profile controller of the view model: opens the editor, previews and confirms
 * profile changes on the session scope, and reports back through the view model's callbacks.
 */
class AccessController(
    @JvmField val repository: MobileSessionRepository,
    @JvmField val scope: TaskRunner,
    @JvmField val stateFlow: UiStateFlow<AppUiState>,
    /** requireSignIn(Throwable): true when the error sent the user back to sign-in. */
    @JvmField val errorHandler: (Any?) -> Any?,
    /** refreshDashboard(Boolean), fed with whether a profile change was applied. */
    @JvmField val profileLoaded: ResultCollector,
    /** RegionController.profileChanged(Long), fed with the new selection revision. */
    @JvmField val versionUpdates: ResultCollector,
    /** Switches region auto-refresh on or off. */
    @JvmField val signInRequired: (Boolean) -> Unit,
    /** Whether the view model is started. */
    @JvmField val hasSession: () -> Any?,
) {
    @JvmField
    var profileJob: Job? = null

    @JvmField
    var refreshCount: Long = 0L

    /** Asks the server to preview [change] in the selected region (CoroutineBlock case 9). */
    fun previewChange(change: ProfileChange) {
        val region = stateFlow.value.selectedRegion ?: return
        if (stateFlow.value.profileSaving) return
        // Saving until the change is sent or given up (cases 8 and 9, or the dialog's "Отмена").
        stateFlow.update { it.copy(profileSaving = true) }
        profileJob?.cancel()
        profileJob = scope.launch(CoroutineBlock(change, this, region, null, 9))
    }

    /** Sends a confirmed profile change (CoroutineBlock case 8). */
    fun applyChange(pending: ProfileConfirmation) {
        profileJob = scope.launch(CoroutineBlock(scope.current?.key, this, pending, null, 8))
    }

    /**
     * Once the outbox has sent the region's waiting change (TimestampSource's pass), the change no
     * longer waits: auto-refresh resumes and the dashboard reloads (as after case 8).
     */
    fun followOutbox(viewModelScope: CoroutineScope) {
        val scheduler = repository.profileSource.signal as? TimestampSource ?: return
        viewModelScope.launch {
            scheduler.delivered.collect { regionId ->
                val state = stateFlow.value
                if (state.profileCommandPending && state.selectedRegion?.regionId == regionId) {
                    stateFlow.update { it.copy(profileCommandPending = false, profileCommandStatus = null) }
                    signInRequired(hasSession() as Boolean)
                    profileLoaded.emit(true)
                }
            }
        }
    }
}
