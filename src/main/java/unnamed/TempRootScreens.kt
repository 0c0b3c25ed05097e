// TEMP (for the lead): stands in for MainShell.kt while ScreenContentLambda does not compile yet. The
// main screen is the region name and a plain tab row over ScreenMode above the tab bodies (ContentLambda case 1). Delete
// this file and put MainShell.kt in build.includes when ScreenContentLambda joins the build.
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.update

@Composable
internal fun MainShell(state: AppUiState, vm: MobileDashboardViewModel) {
    val journey = vm.regionController.state.collectAsState()
    Column(Modifier.fillMaxSize()) {
        Text(state.selectedRegion?.name.orEmpty(), Modifier.padding(16.dp))
        TabRow(selectedTabIndex = state.selectedTab.ordinal) {
            for (mode in ScreenMode.entries) {
                Tab(selected = mode == state.selectedTab, onClick = { vm.stateFlow.update { it.copy(selectedTab = mode) } }, text = { Text(mode.name) })
            }
        }
        val body: @Composable BoxScope.() -> Unit =
            uncheckedCast(composableLambdaInstance(-883240077, true, ContentLambda(PaddingValues(), state, vm, journey, 1)))
        Box(Modifier.fillMaxSize()) { body() }
    }
}
