package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ru.caltebex.employee.core.model.RegionAccess
import ru.caltebex.employee.core.model.StopBoardResponse

/**
 * Opens the stop board of [stopId] on the route controller (SwitchActionLambda kind 13: the
 * boarding stop of the selected profile, or none): the stop becomes the selected one and the
 * region is loaded again for it.
 */
class RepositoryTask(
    private val repository: SessionRepository,
    private val stopId: String?,
    completion: Continuation?,
    kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        (repository.cache as MutableStateFlow<AppUiState>).update { it.copy(browseStopId = stopId) }
        repository.reloadRegion()
        return Unit
    }
}

/** The route controller's details of a tapped item: a stop's board (MobileSessionRepository). */
interface DetailsApi {
    suspend fun fetchDetails(id: String): StopBoardResponse
}

/** The view model's requireSignIn reference, as the route controller holds it. */
typealias ErrorFilter = (Any?) -> Any?

/** True when the filter took the error over (a sign-in the error asks for). */
fun ErrorFilter.matches(error: Throwable): Boolean = invoke(error) as Boolean

/** A tapped map item: its [id], loaded for as long as the task that loads it is current. */
class MapPoint(val id: String, private val task: KeyedTask) {
    fun isActive(): Boolean = task.isCurrent()
}

/**
 * The route controller's browse load (SessionRepository.reloadRegion): BrowseLoader's catalog,
 * board and route layers go into the browse fields. A failure the ErrorFilter takes is only ended;
 * a 403 keeps its text, status 0 or 5xx marks the server unavailable.
 */
class RegionLoadTask(
    private val repository: SessionRepository,
    private val access: RegionAccess,
    private val routeId: String?,
    private val stopId: String?,
    completion: Continuation?,
    kind: Int,
) : suspend (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(task: Any?): Any? {
        val result = (task as KeyedTask).run {
            suspendCoroutineUninterceptedOrReturn<Any?> { BrowseLoader(repository, access, routeId, stopId, null, null).invoke(it) }
        } ?: return Unit
        val error = result.exceptionOrNull()
        val status = (error as? HttpError)?.status
        val taken = error != null && (repository.storage as ErrorFilter).matches(error)
        (repository.cache as MutableStateFlow<AppUiState>).update { state ->
            val loaded = result.getOrNull() as StopBoardResult?
            when {
                loaded != null -> state.copy(passengerCatalog = loaded.catalog, browseBoard = loaded.board, browseMap = loaded.layers,
                    browseLoading = false, browseFleetUnavailable = false)
                !taken && status == 403 -> state.copy(browseError = (error as HttpError).errorText, browseLoading = false, browseFleetUnavailable = false)
                !taken && (status == 0 || status in 500..599) -> state.copy(browseLoading = false, browseFleetUnavailable = true)
                else -> state.copy(browseLoading = false)
            }
        }
        return Unit
    }
}

/**
 * The map's catalog browse: [routeId] (or none) and a stop (or none) become the browsed ones. A
 * route loads its board and layers again; a stop alone is the tapped item whose board is loaded.
 */
fun MobileDashboardViewModel.browse(routeId: String?, stopId: String?) {
    stateFlow.update { it.copy(browseRouteId = routeId, browseStopId = stopId, browseBoard = null, browseError = null) }
    if (routeId == null && stopId != null) {
        scope.launch { task -> userController.loadSelectionDetails(MapPoint(stopId, task as KeyedTask)) }
    } else {
        userController.reloadRegion()
    }
}
