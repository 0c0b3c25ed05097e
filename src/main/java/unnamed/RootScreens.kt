package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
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
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.update
import ru.caltebex.employee.core.model.RegionAccess

// The region choice of the root composable (ComposeContentFactory): ContentLambda case 3. The main
// shell (ScreenContentLambda cases 1 and 2) is in MainShell.kt.

/** Region choice of a signed-in user with no region selected (ContentLambda case 3). */
@Composable
internal fun RegionPicker(state: AppUiState, vm: MobileDashboardViewModel) {
    val signOut = remember(vm) { SwitchActionLambda(0, vm, MobileDashboardViewModel::class.java, "resetToLogin", "resetToLogin(Lunnamed/UiMessage;Z)V", 0, 14) }
    val pick = remember(vm) {
        object : (Any?) -> Any? {
            override fun invoke(region: Any?): Any? = vm.selectRegion(region as RegionAccess)
        }
    }
    val body = ContentLambda(signOut, state.user?.displayName.orEmpty(), state.employeeRegions, pick, 3)
    val content: @Composable BoxScope.() -> Unit = uncheckedCast(composableLambdaInstance(-1049398690, true, body))
    Box(Modifier.fillMaxSize()) { content() }
}

/** ComposableSingletons of the region choice (ContentLambda case 3), with its card colours. */
object RegionCardParts {
    /** The sign-out icon beside the user's name (the code does not say which icon). */
    @JvmField val regionIcon = ComposableContent(composableLambdaInstance(-1049398691, false, UiContentFunction(18)))

    /** CardDefaults.cardColors(containerColor). */
    @JvmStatic
    fun cardColors(containerColor: Long, composer: Composer): CardColors =
        composer.compose { CardDefaults.cardColors(containerColor = Color(containerColor.toULong())) }
}
