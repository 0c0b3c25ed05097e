package unnamed

import kotlinx.coroutines.flow.FlowCollector
import ru.caltebex.employee.core.data.UserContext
import ru.caltebex.employee.core.model.CommuteProfile
import ru.caltebex.employee.core.model.JourneySelectionCommand
import ru.caltebex.employee.core.model.JourneySelectionReceipt
import ru.caltebex.employee.core.model.JourneyView
import ru.caltebex.employee.core.model.SaveCommuteProfileCommand
import ru.caltebex.employee.core.model.StopBoardResponse

// Bound references to view-model and repository methods, in the shape the compiled calls build
// them: (arity, receiver, owner, name, signature, flags[, kind]). Only the receiver and the kind
// are used; the rest is reflection data nothing reads.

/**
 * One-argument references, also usable as a FlowCollector; `kind` picks the method (1/2
 * requireSignIn, 3 refreshDashboard, 4 RegionController.profileChanged, 5 continueWithUser,
 * 9 deleteProfile, 10 acknowledgeNotification, 11 showProfileEditor, 12 activateProfile, 13 saveProfile).
 */
class ResultCollector(
    arity: Int,
    private val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FlowCollector<Any?>, (Any?) -> Any?, FunctionReferenceMarker {
    override fun invoke(value: Any?): Any? = when (kind) {
        1, 2 -> (receiver as MobileDashboardViewModel).requireSignIn(value as Throwable)
        3 -> (receiver as MobileDashboardViewModel).refreshDashboard(value as Boolean)
        4 -> (receiver as RegionController).profileChanged((value as Number).toLong())
        5 -> (receiver as MobileDashboardViewModel).continueWithUser(value as UserContext)
        9 -> (receiver as MobileDashboardViewModel).deleteProfile(value as CommuteProfile)
        10 -> (receiver as MobileDashboardViewModel).acknowledgeNotification(value as String)
        11 -> (receiver as MobileDashboardViewModel).showProfileEditor(value as String?)
        12 -> (receiver as MobileDashboardViewModel).activateProfile(value as CommuteProfile)
        13 -> (receiver as MobileDashboardViewModel).saveProfile(value as SaveCommuteProfileCommand)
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

/** Zero-argument view-model references: 9 selectJourney, 10 clearJourneySelection, 11 retryJourneySelection. */
class ActionReference(
    arity: Int,
    private val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : () -> Any?, FunctionReferenceMarker {
    override fun invoke(): Any? {
        val viewModel = receiver as MobileDashboardViewModel
        when (kind) {
            9 -> viewModel.selectJourney()
            10 -> viewModel.clearJourneySelection()
            11 -> viewModel.retryJourneySelection()
            else -> throw IllegalArgumentException("ActionReference kind $kind")
        }
        return Unit
    }
}

/** The two-argument reference MobileDashboardViewModel.setPushCategory(category, enabled). */
class PushCategoryReference(
    arity: Int,
    private val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    kind: Int,
) : (Any?, Any?) -> Any?, FunctionReferenceMarker {
    override fun invoke(category: Any?, enabled: Any?): Any? {
        (receiver as MobileDashboardViewModel).setPushCategory(category as String, enabled as Boolean)
        return Unit
    }
}

/**
 * Screen actions on the view model: 3 refreshes the Today trip, 4 opens the editor for the
 * dashboard's profile (no profile yet), 5 refreshes the region and the stop board (the shown
 * board's stop, else the profile's boarding stop), 6 opens the editor for a new profile.
 */
class DashboardAction(private val viewModel: MobileDashboardViewModel, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            3 -> viewModel.regionController.refresh()
            4 -> MobileDashboardViewModel.selectDashboardProfile(viewModel)
            5 -> {
                viewModel.refreshDashboard(true)
                val state = viewModel.stateFlow.value
                viewModel.searchJourneys((state.stopBoard?.data as StopBoardResponse?)?.stopId
                    ?: state.dashboard?.dashboard?.profile?.boardingStop?.stopId)
            }
            else -> viewModel.selectProfile(null)
        }
        return Unit
    }
}

/** A profile card button: hands the card's profile to [task] (activate, edit or delete). */
class ProfileAction(private val task: (Any?) -> Any?, private val profile: CommuteProfile, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = task.invoke(if (kind == 2) profile.profileId else profile)
}
