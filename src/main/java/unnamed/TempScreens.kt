// TEMP (for the lead): signature-only stand-ins for the screens of branches `board` (BoardScreens.kt)
// and `screens` (ProfileEventsScreens.kt) that ContentLambda case 1 calls. Delete this file when
// those branches are merged.
@file:Suppress("UNUSED_PARAMETER")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import ru.caltebex.employee.core.model.CommuteProfile
import ru.caltebex.employee.core.model.MeResponse
import ru.caltebex.employee.core.model.MobileDashboard
import ru.caltebex.employee.core.model.NotificationFeed
import ru.caltebex.employee.core.model.ProductReleaseManifest
import ru.caltebex.employee.core.model.PushPreferences
import ru.caltebex.employee.core.model.RegionAccess

object BoardContent {
    @JvmStatic
    fun stopBoard(journey: JourneyHolder?, stopBoard: LoadedData<*>?, refreshing: Boolean, refresh: ClickAction, composer: Composer, changed: Int) {}
}

object MapComponents {
    @JvmStatic fun mapScreen(state: AppUiState, vm: MobileDashboardViewModel, composer: Composer, changed: Int) {}

    @JvmStatic
    fun card(modifier: Modifier, shape: Shape, colors: CardColors, elevation: Any?, content: Any, composer: Composer, changed: Int, default: Int) =
        composer.compose { Card(modifier, shape, colors, content = uncheckedCast<@androidx.compose.runtime.Composable ColumnScope.() -> Unit>(content)) }

    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, label: String?, onClick: ClickAction, default: Int): Modifier =
        modifier.clickable { onClick.invoke() }
}

object EventsScreen {
    @JvmStatic
    fun show(feed: NotificationFeed?, loading: Boolean, timezone: String, acknowledge: DbTask, composer: Composer, changed: Int) {}
}

object ProfileScreen {
    @JvmStatic
    fun show(
        me: MeResponse?, region: RegionAccess?, dashboard: MobileDashboard?, manifest: ProductReleaseManifest?,
        profiles: List<CommuteProfile>?, loading: Boolean, push: PushPreferences?, saving: Boolean, editor: DbTask,
        add: ClickAction, activate: DbTask, delete: DbTask, setPushCategory: SuspendFunction2, profileError: String?,
        composer: Composer, changed: Int,
    ) {}
}

object ProfileButtons {
    @JvmField val primaryButtonContent = ComposableContent(composableLambdaInstance(-1021735203, false, ScreenActionLambda(14)))
    @JvmField val firstIconContent = ComposableContent(composableLambdaInstance(-1021735202, false, UiContentFunction(16)))
    @JvmField val secondIconContent = ComposableContent(composableLambdaInstance(-1021735201, false, UiContentFunction(17)))
}
