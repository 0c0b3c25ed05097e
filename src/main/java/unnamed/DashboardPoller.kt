package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun MobileDashboardViewModel.loadReleaseManifest() {
    // A failed fetch leaves the state unchanged.
    runCatching { repository.api.getProductReleases() }.onSuccess { productRelease ->
        while (true) {
            val currentValue = stateFlow.value
            val isSuccess = stateFlow.compareAndSet(currentValue, currentValue.copy(productRelease = productRelease))
            if (isSuccess) {
                break
            }
        }
    }
}

internal suspend fun MobileDashboardViewModel.pollDashboard(scope: KeyedTask) {

    while (scope.isCurrent()) {
        // Each turn loads the dashboard (at once, then after each wait); a load still running is
        // not restarted.
        refreshDashboard(false)
        val currentValue = stateFlow.value
        // Polls every 10 s on the map or during an active journey phase, otherwise every 30 s; a
        // null phase counts as inactive.
        var pollDelay = 10000L
        if (currentValue.selectedTab != ScreenMode.Map) {
            val activePhases = listOf("leave_now", "waiting_at_stop", "bus_arriving", "in_transit")
            val phase = currentValue.dashboard?.dashboard?.journey?.phase
            if (phase !in activePhases) {
                pollDelay = 30000L
            }
        }

        delay(pollDelay)

        // State is reread after the delay, a refresh already in progress is not restarted, and any
        // non-map state turns tracking off.
        val latestValue = stateFlow.value
        if (latestValue.selectedTab == ScreenMode.Map && latestValue.browseStopId == null && latestValue.browseRouteId != null) {
            if (!latestValue.browseLoading) {
                userController.reloadRegion()
            }
        } else {
            setMapTracking(false)
        }
    }

}

/**
 * Variant 0 loads the release manifest once; variant 1 polls the dashboard, and follows the region's
 * live events, while its task is current.
 */
class DashboardPoller(
    private val viewModel: MobileDashboardViewModel,
    completion: Continuation<*>?,
    private val variant: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(task: Any?): Any? {
        if (variant == 0) {
            viewModel.loadReleaseManifest()
        } else {
            coroutineScope {
                // The region's live events run beside the poll and end with it.
                launch { viewModel.followEvents(task as KeyedTask) }
                viewModel.pollDashboard(task as KeyedTask)
            }
        }
        return Unit
    }
}
