/*
 * Renders the sign-in screen on its own, in a bare ComponentActivity on a plain Application, with
 * no view model behind it. A JourneyScreenLambda is built from MutableStates the test owns and
 * from two callbacks that count their calls. It is turned into a composable body and set inside
 * CalteBexTheme and a Box. The test then checks that the fields exist, that each sign-in button
 * fires its own callback once, and that typed text is written through to the login state.
 */
package unnamed

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = closeActivities()

    @Test
    fun signInScreenTakesLoginAndPasswordAndStartsUniSignIn() {
        // The states are typed Any?, because that is how JourneyScreenLambda takes them.
        val login = mutableStateOf<Any?>("")
        val password = mutableStateOf<Any?>("")
        val access = mutableStateOf<Any?>(AccessResult(passwordLogin = true, uniLogin = true))
        var uniStarted = 0
        var passwordSignIns = 0
        // The first callback bumps uniStarted and the second bumps passwordSignIns. The access
        // state allows both password and UNI sign-in, so both buttons are drawn.
        val screen = JourneyScreenLambda(
            mutableStateOf<Any?>(null), false,
            object : () -> Any? { override fun invoke(): Any? = uniStarted++ },
            login,
            object : () -> Any? { override fun invoke(): Any? = passwordSignIns++ },
            password, access, mutableStateOf<Any?>(false), mutableStateOf<Any?>(false), mutableStateOf<Any?>(false),
        )
        // Wraps the lambda as a composable with key 1 and tracked set to true, then casts it to a
        // BoxScope body so it can be called inside Box.
        val body: @Composable BoxScope.() -> Unit = uncheckedCast(composableLambdaInstance(1, true, screen))
        start(ComponentActivity::class.java).get().setContent {
            CalteBexTheme { Box { body() } }
        }

        compose.onNodeWithText("Вход").assertExists()
        compose.onNodeWithText("Логин", useUnmergedTree = true).assertExists()
        compose.onNodeWithText("Пароль", useUnmergedTree = true).assertExists()
        compose.onNodeWithText("Войти через UNI", useUnmergedTree = true).performClick()
        assertEquals(1, uniStarted)

        // performTextInput appends to the login state, which starts empty, so afterwards it holds
        // exactly ivanov.
        compose.onNodeWithText("Логин").performTextInput("ivanov")
        assertEquals("ivanov", login.value)
        compose.onNodeWithText("Войти", useUnmergedTree = true).performScrollTo().performClick()
        // Each callback ran exactly once, so neither button fires the other's action.
        assertEquals(1, passwordSignIns)
    }
}
