package unnamed

import kotlinx.coroutines.delay

internal suspend fun MobileDashboardViewModel.loadReleaseManifest() {
    // A failed fetch leaves the state unchanged.
    runCatching { repository.api.fetchReleaseManifest() }.onSuccess { productRelease ->
        while (true) {
            val currentValue = state.value
            val isSuccess = state.compareAndSet(currentValue, currentValue.copy(finalValue = productRelease))
            if (isSuccess) {
                break
            }
        }
    }
}

internal suspend fun MobileDashboardViewModel.pollDashboard(scope: PollScope) {

    while (scope.isActive) {
        val currentValue = state.value
        // Polls every 10 s on the map or during an active journey phase, otherwise every 30 s; a
        // null phase counts as inactive.
        var pollDelay = 10000L
        if (currentValue.screen != Screen.Map) {
            val activePhases = listOf("leave_now", "waiting_at_stop", "bus_arriving", "in_transit")
            val phase = currentValue.dashboardState?.dashboard?.journey?.phase
            if (phase !in activePhases) {
                pollDelay = 30000L
            }
        }

        delay(pollDelay)

        // State is reread after the delay, a refresh already in progress is not restarted, and any
        // non-map state turns tracking off.
        val latestValue = state.value
        if (latestValue.screen == Screen.Map && latestValue.pendingSelection == null && latestValue.mapRoute != null) {
            if (!latestValue.mapRefreshing) {
                mapUpdater.refresh(scope)
            }
        } else {
            setMapTracking(false)
        }
    }

}
