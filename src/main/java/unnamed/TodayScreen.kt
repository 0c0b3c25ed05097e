package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import ru.caltebex.employee.core.model.Compatibility
import ru.caltebex.employee.core.model.ProductReleaseManifest

/** The Today tab (ContentLambda case 1): the trip card of JourneyScreenLambda selector 1. */
object JourneyScreen {
    /**
     * [refresh] polls the trip again, [noProfile] opens the profile editor, [select] saves the shown
     * trip, [clear] drops the selection and [retry] sends a failed save again. The card reads its
     * action slots by position (see the JourneyScreenLambda constructor), so they are handed on in
     * that order. Above the card, the update card (ScreenContentLambda's default case) when the
     * dashboard's compatibility asks for an update, with the release of [manifest].
     */
    @JvmStatic
    fun show(
        holder: JourneyHolder?, state: JourneyUiState, manifest: ProductReleaseManifest?, refresh: () -> Any?,
        noProfile: () -> Any?, select: () -> Any?, clear: () -> Any?, retry: () -> Any?, composer: Composer, changed: Int,
    ) {
        composer.compose { TripCard(holder?.dashboard?.compatibility, manifest, state, refresh, noProfile, select, clear, retry) }
    }
}

/** An update is required, or the server's latest version is newer than the installed one. */
@Composable
private fun asksForUpdate(compatibility: Compatibility): Boolean {
    val context = LocalContext.current
    val installed = remember(context) { context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode }
    return compatibility.updateRequired || compatibility.latestVersionCode > installed
}

@Composable
private fun TripCard(
    compatibility: Compatibility?, manifest: ProductReleaseManifest?, state: JourneyUiState, refresh: () -> Any?,
    noProfile: () -> Any?, select: () -> Any?, clear: () -> Any?, retry: () -> Any?,
) {
    val expanded: MutableState<Any?> = rememberSaveable { mutableStateOf(false) }
    val card = JourneyScreenLambda(refresh, state, retry, state.view, state.isValid, noProfile, select, clear, expanded)
    val content: @Composable ColumnScope.() -> Unit = uncheckedCast(composableLambdaInstance(-1187458347, true, card))
    val uri = LocalUriHandler.current
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        if (compatibility != null && asksForUpdate(compatibility)) {
            ScreenContent(-1_700_009, ScreenContentLambda(compatibility, manifest?.current?.android, uri, 9))
        }
        content()
    }
}
