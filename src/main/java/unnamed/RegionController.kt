package unnamed

import android.os.SystemClock
import java.util.UUID
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.caltebex.employee.core.model.JourneySelectionCommand
import ru.caltebex.employee.core.model.JourneySelectionReceipt
import ru.caltebex.employee.core.model.JourneyView
import ru.caltebex.employee.core.model.JourneyViewKt

/** The save call of a trip selection: (regionId, command, idempotencyKey). */
typealias JourneyApi = suspend (String, JourneySelectionCommand, String) -> JourneySelectionReceipt

/** The Today controller as the save coroutine names it. */
typealias JourneySelectionController = RegionController

/** The poller's name for the Today state. */
typealias JourneyState = JourneyUiState

/**
 * The Today trip of the selected region: polls the journey view while active ([JourneyPoller]),
 * and saves a trip selection ([JourneySelectionSaveCoroutine] variant 2). [requestToken] changes
 * with every region switch, so work started for an older region leaves the state alone.
 */
class RegionController(
    @JvmField val scope: CoroutineScope,
    @JvmField val journey: suspend (String) -> JourneyView,
    @JvmField val onUnauthorized: () -> Any?,
    @JvmField val selectJourney: JourneyApi,
) {
    @JvmField val state = MutableStateFlow(JourneyUiState())
    val uiState: MutableStateFlow<JourneyUiState> get() = state

    /** Local monotonic time in ms, used for validity windows. */
    @JvmField val clock: () -> Long = { SystemClock.elapsedRealtime() }

    /** The selected region id. */
    @JvmField var journeyId: String? = null
    @JvmField var requestToken: Long = 0L

    /** The lowest selection revision a loaded view may have (raised by saves and profile changes). */
    @JvmField var selectionRevision: Long = 0L
    val requiredRevision: Long get() = selectionRevision

    @JvmField var validity: ValidityWindow? = null
    @JvmField var syncJob: Job? = null
    @JvmField var pollJob: Job? = null
    @JvmField var active: Boolean = false
    @JvmField var accessDenied: Boolean = false

    /** The selection being saved, kept with its idempotency key until the server took or refused it. */
    @JvmField var pendingSelection: SelectionSaveRequest? = null
    @JvmField var pendingSchedule: DelaySchedule? = null
    @JvmField var activeSave: Job? = null

    fun isCurrent(journeyId: String?, token: Long): Boolean = this.journeyId == journeyId && requestToken == token

    fun matches(journeyId: String?, token: Long): Boolean = isCurrent(journeyId, token)

    fun setRegion(regionId: String) = select(regionId)

    /** Switches to [regionId] (null: none); everything of the previous region is dropped. */
    fun select(regionId: String?) {
        if (regionId == journeyId) return
        stopPolling()
        activeSave?.cancel()
        activeSave = null
        journeyId = regionId
        requestToken++
        selectionRevision = 0L
        validity = null
        accessDenied = false
        pendingSelection = null
        pendingSchedule = null
        state.value = JourneyUiState()
        if (active) startPolling()
    }

    fun setActive(active: Boolean) {
        this.active = active
        if (active) startPolling() else stopPolling()
    }

    fun setAccessDenied(denied: Boolean) {
        accessDenied = denied
    }

    /** A profile change gave the selection [revision]: views below it are stale, so reload. */
    fun profileChanged(revision: Long) {
        if (revision > selectionRevision) selectionRevision = revision
        refresh()
    }

    /** Polls again from now (the running poll is restarted). */
    fun refresh() {
        stopPolling()
        if (active) startPolling()
    }

    /** Stops polling after a 401/403; [denied] keeps it stopped until the region changes. */
    fun invalidate(denied: Boolean) {
        setAccessDenied(denied)
        stopPolling()
        validity = null
        state.update { it.copy(isValid = false, isLoading = false) }
    }

    /** Saves the shown trip as selected, or clears the selection ([clear]). */
    fun load(clear: Boolean) {
        val regionId = journeyId ?: return
        val view = state.value.view ?: return
        val command = JourneyViewKt.selectionCommand(view, clear) ?: return
        if (activeSave?.isActive == true) return
        save(SelectionSaveRequest(regionId, command, UUID.randomUUID().toString()))
    }

    /** Sends the pending selection again with the same idempotency key. */
    fun retry() {
        val request = pendingSelection ?: return
        if (activeSave?.isActive == true || request.journeyId != journeyId) return
        save(request)
    }

    private fun save(request: SelectionSaveRequest) {
        pendingSelection = request
        state.update { it.copy(isSelectionLoading = true, hasSelectionPending = true, commandError = null) }
        val token = requestToken
        activeSave = scope.launch {
            suspendCoroutineUninterceptedOrReturn<Any?> { completion ->
                JourneySelectionSaveCoroutine(this@RegionController, request, token, selectJourney, null)
                    .invoke(this, completion)
            }
        }
    }

    private fun startPolling() {
        val regionId = journeyId ?: return
        if (accessDenied || pollJob?.isActive == true) return
        pollJob = scope.launch(block = JourneyPoller(this, regionId, requestToken))
    }

    private fun stopPolling() {
        pollJob?.cancel()
        pollJob = null
        syncJob?.cancel()
        syncJob = null
        state.update { it.copy(isLoading = false) }
    }
}
