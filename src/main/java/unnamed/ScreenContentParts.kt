package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.graphics.vector.ImageVector
import ru.caltebex.employee.core.model.StopOption

// The app's lambda classes and composable singletons that ScreenContentLambda's bodies construct,
// under the names it gives them, and the hosts of ScreenContentLambda / ComposeContentLambda bodies.

/** A ScreenContentLambda body with a ColumnScope receiver (cases 0, 8 and the update card), run here. */
@Composable
internal fun ColumnScope.ScreenContent(key: Int, body: ScreenContentLambda) {
    uncheckedCast<@Composable ColumnScope.() -> Unit>(rememberComposableLambda(key, true, body))()
}

/** A ComposeContentLambda body with a ColumnScope receiver (arrival card, "Обновлено" line), run here. */
@Composable
internal fun ColumnScope.ComposeContent(key: Int, body: ComposeContentLambda) {
    uncheckedCast<@Composable ColumnScope.() -> Unit>(rememberComposableLambda(key, true, body))()
}

/** A composable `(Composer, Int)` body: runs [content] at the composer's position. */
abstract class ComposableBody : (Any?, Any?) -> Any? {
    @Composable
    protected abstract fun Content()

    override fun invoke(composer: Any?, changed: Any?): Any? {
        (composer as Composer).compose { Content() }
        return Unit
    }
}

/** A bottom-navigation item's icon (kind 0: the ImageVector first in [labels], if any) or label (kind 1). */
class NavigationItemContent(private val labels: Pair<*, *>, private val kind: Int) : ComposableBody() {
    @Composable
    override fun Content() {
        if (kind == 0) {
            (labels.first as ImageVector?)?.let { Icon(it, null) }
        } else {
            Text(labels.second as String)
        }
    }
}

/**
 * The headline of a stop picker item: kind 15, a StopOption's name. Kind 12 is the library's
 * ComposeView restarting its content (ComposeHostView, which nothing in the app builds).
 */
class n8(private val kind: Int, private val option: Any?, private val changed: Int) : ComposableBody() {
    constructor(kind: Int, option: Any?) : this(kind, option, 0)
    constructor(changed: Int, kind: Int, view: ComposeHostView) : this(kind, view, changed)

    @Composable
    override fun Content() = when (kind) {
        12 -> (option as ComposeHostView).a(ResultUtils.updateChangedFlags(changed or 1), ol0(currentComposer))
        else -> Text((option as StopOption).name)
    }
}

/** The headline of a suggestion item: kind 2, the stop name. */
class SuggestionHeadline(private val name: Any?, private val kind: Int) : ComposableBody() {
    @Composable
    override fun Content() = Text(name as String)
}

/**
 * A stop picker item's click (kind 10: a StopOption, kind 12: a suggested stop id): hands the
 * choice to [choose] and closes the menu [open] (the profile editor's stop pickers).
 */
class StopPickerClick(private val choose: (Any?) -> Any?, private val choice: Any?, private val open: MutableState<Boolean>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        choose.invoke(choice)
        open.value = false
        return Unit
    }
}

/** The update card's download (kind 1): opens [url] with [handler]. */
class UpdateDownloadClick(private val handler: UriHandler, private val url: String, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        handler.openUri(url)
        return Unit
    }
}

/** A map vehicle: its id and fleet number. */
class MapVehicle(@JvmField val id: String, @JvmField val fleetNumber: String)

/**
 * ScreenContentLambda case 3's content: a vehicle with a label and a state's value. Nothing
 * in the tree builds case 3 or says more of this composable; it shows the label.
 */
object VehicleLabel {
    @JvmStatic
    fun show(vehicle: MapVehicle, label: String, value: Any?, composer: ol0, changed: Int) = composer.real.compose { Text(label) }
}

/** The update card's button content (h: ScreenActionLambda 22, "Скачать новую версию"). */
abstract class n73 {
    /** The same name is Compose text's GraphemeClusterSegmentFinder (internal to the library: previous
     * = M, next = O), which TextBoundaryFinder extends. */
    abstract fun M(offset: Int): Int
    abstract fun O(offset: Int): Int

    companion object {
        @JvmField val h = ComposableContent(composableLambdaInstance(-1_500_022, false, ScreenActionLambda(22)))
    }
}
