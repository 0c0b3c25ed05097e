package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** ComposableSingletons of the sign-in screen (JourneyScreenLambda selector 0). */
object LoginComposables {
    /** The app mark in the sign-in header. */
    @JvmStatic
    fun loginIcon(): ImageVector = Icons.Filled.LocationOn

    @JvmField val retryContent = content(-1150212101, ScreenActionLambda(4))
    @JvmField val uniLoginContent = content(-1150212100, ScreenActionLambda(5))
    /** The login field's leading icon. */
    @JvmField val loginPlaceholder = content(-1150212099, UiContentFunction(3))
    @JvmField val passwordLabel = content(-1150212098, UiContentFunction(4))
    /** The password field's leading icon (lock). */
    @JvmField val passwordPlaceholder = content(-1150212097, UiContentFunction(5))
    /** The server field's label. */
    @JvmField val serverLabel = content(-1150212096, UiContentFunction(2))
}

/** ComposableSingletons of the Today trip card (JourneyScreenLambda selector 1). */
object ScreenParts {
    @JvmField val refreshContent = content(-862047101, ScreenActionLambda(23))
    @JvmField val retrySelectionContent = content(-862047100, ScreenActionLambda(24))
    @JvmField val noProfileContent = content(-862047099, ScreenActionLambda(19))
    @JvmField val selectTripContent = content(-862047098, ScreenActionLambda(26))
    @JvmField val clearSelectionContent = content(-862047097, ScreenActionLambda(27))

    /** Modifier.verticalScroll(state, enabled). */
    @JvmStatic
    fun verticalScroll(modifier: Modifier, state: androidx.compose.foundation.ScrollState, enabled: Boolean): Modifier =
        modifier.verticalScroll(state, enabled)

    /** rememberScrollState(). */
    @JvmStatic
    fun rememberScrollState(composer: Composer): androidx.compose.foundation.ScrollState =
        composer.compose { androidx.compose.foundation.rememberScrollState() }
}

private fun content(key: Int, block: Any) = ComposableContent(composableLambdaInstance(key, false, block))

/** Flips a Boolean state (a retry trigger, an expanded flag). */
class StateToggle(@JvmField val state: MutableState<Any?>, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        state.value = !(state.value as Boolean)
        return Unit
    }
}

/** Writes a text field's new value into its state. */
class StateSetter(@JvmField val state: MutableState<Any?>, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        state.value = value
        return Unit
    }
}

/** A keyboard action (KeyboardActionScope receiver) that runs [action]. */
class ActionAdapter(@JvmField val kind: Int, @JvmField val action: Function0<*>) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        scope as KeyboardActionScope
        action.invoke()
        return Unit
    }
}

/** The login field's label. */
class AccessContent(@JvmField val kind: Int, @JvmField val access: AccessResult) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        (composer as Composer).compose { Text("Логин") }
        return Unit
    }
}

/** The password field's trailing button that shows or hides the password. */
class VisibilityContent(@JvmField val visible: MutableState<Any?>, @JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        (composer as Composer).compose {
            val shown = visible.value as Boolean
            IconButton(onClick = { visible.value = !shown }) {
                Icon(
                    if (shown) Icons.Filled.Done else Icons.Filled.Lock,
                    contentDescription = if (shown) "Скрыть пароль" else "Показать пароль",
                )
            }
        }
        return Unit
    }
}

/** The password sign-in button's content: a progress indicator while [busy], else its label. */
class ProgressContent(@JvmField val kind: Int, @JvmField val busy: Boolean) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        scope as RowScope
        (composer as Composer).compose {
            if (busy) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp) else Text("Войти")
        }
        return Unit
    }
}
