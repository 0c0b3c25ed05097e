package unnamed

import kotlinx.coroutines.flow.FlowCollector
import ru.caltebex.employee.core.data.UserContext
import ru.caltebex.employee.core.model.JourneySelectionCommand
import ru.caltebex.employee.core.model.JourneySelectionReceipt
import ru.caltebex.employee.core.model.JourneyView

// Bound references to view-model and repository methods, in the shape the compiled calls build
// them: (arity, receiver, owner, name, signature, flags[, kind]). Only the receiver and the kind
// are used; the rest is reflection data nothing reads.

/**
 * One-argument references, also usable as a FlowCollector; `kind` picks the method (1/2
 * requireSignIn, 3 refreshDashboard, 4 RegionController.profileChanged, 5 continueWithUser).
 */
class ResultCollector(
    arity: Int,
    private val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FlowCollector<Any?>, (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        1, 2 -> (receiver as MobileDashboardViewModel).requireSignIn(value as Throwable)
        3 -> (receiver as MobileDashboardViewModel).refreshDashboard(value as Boolean)
        4 -> (receiver as RegionController).profileChanged((value as Number).toLong())
        5 -> (receiver as MobileDashboardViewModel).continueWithUser(value as UserContext)
        else -> throw IllegalArgumentException("ResultCollector kind $kind")
    }

    override suspend fun emit(value: Any?) {
        invoke(value)
    }
}

/** MobileSessionRepository.journey(regionId). */
class JourneyFunctionRef(
    arity: Int,
    private val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    kind: Int,
) : suspend (String) -> JourneyView {
    override suspend fun invoke(regionId: String): JourneyView = (receiver as MobileSessionRepository).journey(regionId)
}

/** MobileSessionRepository.selectJourney(regionId, command, idempotencyKey). */
class SelectJourneyFunctionRef(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    private val receiver: Any?,
    name: String,
    signature: String,
) : suspend (String, JourneySelectionCommand, String) -> JourneySelectionReceipt {
    override suspend fun invoke(regionId: String, command: JourneySelectionCommand, idempotencyKey: String): JourneySelectionReceipt =
        (receiver as MobileSessionRepository).selectJourney(regionId, command, idempotencyKey)
}

/** View-model reads handed to controllers: 0 = the region's session ended, 1 = the view model is started. */
class ViewModelAction(private val viewModel: MobileDashboardViewModel, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> viewModel.resetToLogin(UiMessage("Войдите снова", "Срок действия сессии истёк.", 4), false)
        else -> viewModel.active
    }
}

/** View-model sinks handed to controllers: 0 = switch region auto-refresh on or off. */
class ViewModelCallback(private val viewModel: MobileDashboardViewModel, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.regionController.setActive(value)
    }
}
