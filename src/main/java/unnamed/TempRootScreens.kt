// TEMP (for the lead): stands in for RootScreens.kt while ContentLambda and ScreenContentLambda do
// not compile yet. The region choice lists the user's regions (RegionDetailLambda rows, a tap picks
// through ActionTask case 26); the main screen shows only the selected region. Delete this file
// and put RootScreens.kt in build.includes when those two classes join the build.
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.caltebex.employee.core.model.RegionAccess

@Composable
internal fun RegionPicker(state: AppUiState, vm: MobileDashboardViewModel) {
    val pick = object : DbTask {
        override fun invoke(region: Any?): Any? = vm.selectRegion(region as RegionAccess)
    }
    Column(Modifier.padding(20.dp)) {
        Text("Регион")
        for (region in state.employeeRegions) {
            val row: @Composable ColumnScope.() -> Unit = uncheckedCast(composableLambdaInstance(-1735769902, true, RegionDetailLambda(0, region)))
            val choose = ActionTask(26, pick, region)
            Card(Modifier.fillMaxWidth().padding(top = 10.dp).clickable { choose.invoke() }) { row() }
        }
    }
}

@Composable
internal fun MainShell(state: AppUiState, vm: MobileDashboardViewModel) {
    Text(state.selectedRegion?.name.orEmpty(), Modifier.padding(20.dp))
}
