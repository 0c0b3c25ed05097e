package unnamed

import kotlin.coroutines.Continuation

/**
 * The deep link's stop board (kind 6, VM handleDeepLink "stops"): the selected region's boards are
 * loaded for [stopId], as a stop search does; without a selected region nothing is loaded.
 */
class DeepLinkBoardTask(
    private val viewModel: MobileDashboardViewModel,
    private val stopId: String,
    completion: Continuation<*>?,
    kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(task: Any?): Any? {
        val region = viewModel.stateFlow.value.selectedRegion ?: return Unit
        return StopBoardLoader(stopId, viewModel, region, null).invoke(task)
    }
}
