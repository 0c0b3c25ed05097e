// Facades over androidx.activity (edge-to-edge, setContent), as MainActivity calls them: the
// body of ComponentActivity.enableEdgeToEdge() and ComponentActivity.setContent {} written out.
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

object EdgeToEdgeDefaults {
    /** The navigation bar's default scrims (androidx.activity's DefaultLightScrim/DefaultDarkScrim). */
    @JvmField val LIGHT_SCRIM: Int = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)
    @JvmField val DARK_SCRIM: Int = Color.argb(0x80, 0x1b, 0x1b, 0x1b)

    /** The implementation chosen for this process. */
    @JvmField var impl: EdgeToEdgeImpl? = null
}

/**
 * The version-specific edge-to-edge implementation, chosen by SDK level. androidx.activity keeps
 * its implementations private and picks the same one itself inside enableEdgeToEdge, which
 * [EdgeToEdgeController] calls; that call also adjusts the window's cutout mode, so [adjustWindow]
 * has nothing left to do.
 */
open class EdgeToEdgeImpl {
    open fun adjustWindow(window: Window) {}
}

class EdgeToEdgeImplApi28 : EdgeToEdgeImpl()
class EdgeToEdgeImplApi29 : EdgeToEdgeImpl()
class EdgeToEdgeImplApi30 : EdgeToEdgeImpl()
class EdgeToEdgeImplApi35 : EdgeToEdgeImpl()

/** Applies the bar styles to the activity's window: ComponentActivity.enableEdgeToEdge. */
class EdgeToEdgeController(
    @JvmField val impl: EdgeToEdgeImpl,
    @JvmField val statusBarStyle: SystemBarStyle,
    @JvmField val navigationBarStyle: SystemBarStyle,
    @JvmField val activity: ComponentActivity,
    @JvmField val view: View,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        activity.enableEdgeToEdge(statusBarStyle, navigationBarStyle)
    }
}

/** A hidden view in the decor view that applies the bar styles again when the configuration (night mode) changes. */
class EdgeToEdgeHostView(private val controller: EdgeToEdgeController, context: Context) : View(context) {
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        controller.run()
    }
}

object ComposeLayouts {
    /** The layout params setContent gives the ComposeView. */
    @JvmField val defaultLayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
