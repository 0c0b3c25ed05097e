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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.caltebex.employee.core.model.ProductReleaseManifest

/** The Today tab (ContentLambda case 1): the trip card of JourneyScreenLambda selector 1. */
object JourneyScreen {
    /**
     * [refresh] polls the trip again, [noProfile] opens the profile editor, [select] saves the shown
     * trip, [clear] drops the selection and [retry] sends a failed save again. The card reads its
     * action slots by position (see the JourneyScreenLambda constructor), so they are handed on in
     * that order. [holder] and [manifest] are not drawn here (the home header and update card of
     * the tab are not in the tree).
     */
    @JvmStatic
    fun show(
        holder: JourneyHolder?, state: JourneyUiState, manifest: ProductReleaseManifest?, refresh: ClickAction,
        noProfile: ClickAction, select: ClickAction, clear: ClickAction, retry: ClickAction, composer: Composer, changed: Int,
    ) {
        composer.compose { TripCard(state, refresh, noProfile, select, clear, retry) }
    }
}

@Composable
private fun TripCard(
    state: JourneyUiState, refresh: ClickAction, noProfile: ClickAction, select: ClickAction, clear: ClickAction, retry: ClickAction,
) {
    val expanded: MutableState<Any?> = rememberSaveable { mutableStateOf(false) }
    val card = JourneyScreenLambda(refresh, state, retry, state.view, state.isValid, noProfile, select, clear, expanded)
    val content: @Composable ColumnScope.() -> Unit = uncheckedCast(composableLambdaInstance(-1187458347, true, card))
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) { content() }
}
