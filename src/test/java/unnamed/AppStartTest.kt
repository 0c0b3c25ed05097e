/*
 * Launches MainActivity with nothing stored, against a StubServer started on any free port, and
 * drives the sign-in screen. The test points both the user store and the UNI site preference at
 * that server, fills in the server, login and password fields, and waits for the region name that
 * appears once sign-in succeeds. setUp must run before any activity starts, and tearDown closes
 * activities before stopping the server.
 */
package unnamed

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.caltebex.employee.CalteBexApplication
import ru.caltebex.employee.MainActivity
import ru.caltebex.employee.stub.device.AndroidKeyStoreStandIn
import ru.caltebex.employee.stub.server.StubServer

/** The app's own start (CalteBexApplication, then MainActivity) with no stored session. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Empty rule: it launches nothing, since start() does that. Its waitUntil and finders poll the
     * composed UI.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = StubServer.start(0)
    }

    @After
    fun tearDown() {
        // Activities are destroyed before the server stops, so their jobs end before the server
        // goes away.
        closeActivities()
        server.stop()
    }

    @Test
    fun startWithoutSessionShowsSignIn() {
        // The server setting points at the stand-in, as the start harness does.
        val app = ApplicationProvider.getApplicationContext<CalteBexApplication>()
        // Set before launch, so the first screen already uses this server.
        runBlocking { app.repository.userStore.setApiUrl(server.baseUrl()) }
        // commit() writes synchronously, so the value is stored before the activity reads it.
        app.getSharedPreferences(BaseUrl.SETTINGS, Context.MODE_PRIVATE).edit().putString(BaseUrl.UNI_SITE_KEY, server.baseUrl()).commit()
        start(MainActivity::class.java)

        compose.waitUntil(5_000) { compose.onAllNodesWithTextExists("Вход") }
        compose.onNodeWithText("Сервер", useUnmergedTree = true).assertExists()
        // Replacing the server text is what brings up the login fields awaited next.
        compose.onNodeWithText("Сервер").performTextReplacement(server.baseUrl())
        compose.waitUntil(5_000) { compose.onAllNodesWithTextExists("Логин") }
        compose.onNodeWithText("Логин", useUnmergedTree = true).assertExists()
        compose.onNodeWithText("Пароль", useUnmergedTree = true).assertExists()
        // The UNI button is awaited before signing in, so the providers request has completed.
        compose.waitUntil(5_000) { compose.onAllNodesWithTextExists("Войти через UNI") }
        compose.onNodeWithText("Логин").performTextReplacement("ivanov")
        compose.onNodeWithText("Пароль").performTextReplacement("ivanov-pass")
        // performScrollTo first, because the button may be below the visible area.
        compose.onNodeWithText("Войти", useUnmergedTree = true).performScrollTo().performClick()
        // Signed in: ivanov's default region is chosen and the main screen shows it in the top bar.
        compose.waitUntil(5_000) { compose.onAllNodesWithTextExists("Северный промузел") }
    }

    /**
     * fetchSemanticsNodes returns an empty list instead of failing when nothing matches, so it can
     * serve inside waitUntil.
     */
    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextExists(text: String): Boolean =
        onAllNodes(androidx.compose.ui.test.hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
}
