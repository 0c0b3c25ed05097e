package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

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
        (repository.cache as MutableStateFlow<RouteUiState>).update { it.copy(selectedStopId = stopId) }
        repository.reloadRegion()
        return Unit
    }
}
