package unnamed

import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.update
import ru.caltebex.employee.core.model.RegionAccess

// The suspend tasks the view model launches for sign-in, session restore, region choice and
// sign-out. Each takes its captures and the compiled call's completion argument (unused).

/**
 * After resetToLogin: signs out (server calls best effort, local tokens always cleared), then, if no
 * newer reset started meanwhile, ends the busy state and shows [message].
 */
class SessionResetAction(
    private val context: SyncContext,
    private val generation: Long,
    private val sessionInvalid: Boolean,
    private val message: UiMessage?,
    completion: Continuation<*>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? {
        try {
            // While the session still holds, the device registration of the saved region is removed.
            val user = context.repository.fetchStopBoard()
            val region = user?.me?.regions?.firstOrNull { it.regionId == user.savedRegionId }
            if (region != null) {
                deleteMobileDevice(context.repository.api, context.repository.userStore, region)
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
        }
        try {
            // Server logout and token revocation as far as they go, then the local tokens are wiped.
            CoroutineBlock(LogoutCoordinator(context.repository.api, context.repository.api.authRetrier.sessionStore, context.repository.userStore), null, 17).invoke(null)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
        }
        if (generation == context.timestamp) {
            context.stateFlow.update { it.copy(working = false, message = message) }
        }
        return Unit
    }
}

/**
 * After selectRegion: saves the region for the next start and sets the session's role context for
 * it, then, while the snapshot is still current, ends the busy and pending flags and resumes the
 * region's jobs if the app is started.
 */
class SelectRegionAction(
    private val viewModel: MobileDashboardViewModel,
    private val snapshot: SessionSnapshot,
    private val access: RegionAccess,
    completion: Continuation<*>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? {
        val failure = try {
            viewModel.repository.saveSelectedRegion(access.regionId)
            // The session's role context for the region, against the session's revision; the answer
            // brings the new access token. An offline start holds no session and sends nothing.
            val userStore = viewModel.repository.userStore
            (userStore.cache as AtomicReference<SessionState?>).get()?.let { session ->
                userStore.applyRoleContext(viewModel.repository.api.setRoleContext(access.role, access.regionId, access.regionId,
                    session.sessionRevision, UUID.randomUUID().toString()))
            }
            null
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            error
        }
        if (viewModel.scope.current !== snapshot) {
            return Unit
        }
        viewModel.stateFlow.update {
            it.copy(
                working = false,
                profileCommandPending = false,
                message = if (failure == null) it.message else ErrorMapper.toUiMessage(failure),
            )
        }
        if (viewModel.active) {
            viewModel.onStart()
        }
        return Unit
    }
}
