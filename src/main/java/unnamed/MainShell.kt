package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.update

// The signed-in shell of the root composable (ScreenContentLambda cases 1 and 2): top bar, bottom
// navigation, message line and body.

/** The signed-in shell: top bar, bottom navigation over the screens, the message line and the body. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MainShell(state: AppUiState, vm: MobileDashboardViewModel) {
    val snackbar = remember { SnackbarHostState() }
    val journey = vm.regionController.state.collectAsState()
    val message = state.message
    LaunchedEffect(message) {
        if (message != null) {
            snackbar.showSnackbar(listOfNotNull(message.title, message.detail).joinToString("\n"), duration = SnackbarDuration.Indefinite)
        }
    }
    val dismiss = remember(vm) { SwitchActionLambda(0, vm, MobileDashboardViewModel::class.java, "clearTransientState", "clearTransientState()V", 0, 16) }
    val signOut = remember(vm) { SwitchActionLambda(0, vm, MobileDashboardViewModel::class.java, "resetToLogin", "resetToLogin(Lunnamed/UiMessage;Z)V", 0, 15) }
    val menuOpen = remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(state.selectedRegion?.name.orEmpty()) },
                actions = {
                    IconButton(onClick = { vm.refreshDashboard(true) }) { UiContent(7) }
                    IconButton(onClick = { menuOpen.value = true }) { UiContent(8) }
                    DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                        DropdownMenuItem(text = { UiContent(9) }, onClick = {
                            menuOpen.value = false
                            vm.stateFlow.update { it.copy(selectedRegion = null) }
                        })
                        DropdownMenuItem(text = { UiContent(10) }, onClick = {
                            menuOpen.value = false
                            signOut.invoke()
                        })
                    }
                },
            )
        },
        bottomBar = {
            // (screen, (icon, label)); the labels are the screens' own headers where the tree has one
            // ("Профиль" has none), the icons are not in the tree.
            val tabs = remember { ScreenMode.entries.map { Pair(it, Pair(null, TAB_LABELS[it])) } }
            val items: @Composable RowScope.() -> Unit =
                uncheckedCast(composableLambdaInstance(1430076190, true, ScreenContentLambda(tabs, state, vm, 1)))
            NavigationBar { items() }
        },
        snackbarHost = {
            SnackbarHost(snackbar) { data ->
                val action: @Composable RowScope.() -> Unit = uncheckedCast(composableLambdaInstance(-1410980611, false, ScreenActionLambda(16)))
                Snackbar(action = {
                    TextButton(onClick = {
                        data.dismiss()
                        dismiss.invoke()
                    }) { action() }
                }) { Text(data.visuals.message) }
            }
        },
        // The body (ContentLambda case 1 in a Box) gets the padding and the trip state of the Today tab;
        // pulled down, it refreshes the dashboard (RegionRefresher ends the pull).
        content = { padding ->
            PullToRefreshBox(state.refreshing, { vm.refreshDashboard(true) }) {
                uncheckedCast<@Composable (PaddingValues) -> Unit>(
                    composableLambdaInstance(-883240076, true, ScreenContentLambda(state, vm, journey, 2)))(padding)
            }
        },
    )
}

private val TAB_LABELS = mapOf(
    ScreenMode.Today to "Мои поездки",
    ScreenMode.StopBoard to "Табло",
    ScreenMode.Map to "Карта",
    ScreenMode.Events to "Уведомления",
    ScreenMode.Profile to "Профиль",
)

/** A UiContentFunction body (icon or label) by its kind. */
@Composable
private fun UiContent(kind: Int) {
    val content: @Composable () -> Unit = remember(kind) { uncheckedCast(composableLambdaInstance(-1_000_000 - kind, false, UiContentFunction(kind))) }
    content()
}
