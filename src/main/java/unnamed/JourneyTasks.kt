package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import ru.caltebex.employee.core.model.JourneySelectionCommand
import ru.caltebex.employee.core.model.JourneyView

/** How long loaded data stays valid: [lifetimeMs] from the local time of the request. */
class ValidityWindow(@JvmField val requestedAt: Long, @JvmField val lifetimeMs: Long) {
    fun remainingMs(now: Long): Long = (requestedAt + lifetimeMs - now).coerceAtLeast(0L)
}

/** Marks the shown journey invalid once its window ends, unless the region or request changed. */
class ExpiryWatcher(
    private val validity: ValidityWindow,
    private val controller: RegionController,
    private val journeyId: String,
    private val token: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(validity.remainingMs(controller.clock()))
        if (controller.matches(journeyId, token)) {
            controller.state.update { it.copy(isValid = false) }
        }
    }
}

/** One journey request for a region, through the controller's journey call. */
class JourneyRequest(
    private val controller: RegionController,
    private val regionId: String,
    private val kind: Int,
) : suspend (CoroutineScope) -> JourneyView {
    override suspend fun invoke(scope: CoroutineScope): JourneyView = controller.journey(regionId)
}

/** A delayed state reset due at [dueAt] (controller clock). */
class DelaySchedule(@JvmField val dueAt: Long) {
    fun delayAfter(now: Long): Long = (dueAt - now).coerceAtLeast(0L)
}

/** A trip selection to save for a region, with the idempotency key every retry reuses. */
class SelectionSaveRequest(
    @JvmField val journeyId: String,
    @JvmField val selection: JourneySelectionCommand,
    @JvmField val idempotencyKey: String,
)

/** The save call of [request] through [api]. */
class SaveRequestLambda(
    private val api: JourneyApi,
    private val request: SelectionSaveRequest,
    completion: Continuation?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        api(request.journeyId, request.selection, request.idempotencyKey)
}
