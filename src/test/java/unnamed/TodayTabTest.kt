package unnamed

import android.content.Context
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.SemanticsMatcher
import androidx.test.core.app.ApplicationProvider
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.caltebex.employee.CalteBexApplication
import ru.caltebex.employee.MainActivity
import ru.caltebex.employee.stub.device.AndroidKeyStoreStandIn
import ru.caltebex.employee.stub.server.StubServer

/** Through the app: sign in, and the Today tab shows ivanov's trip advice card; select, clear and retry a failed save. */
@RunWith(RobolectricTestRunner::class)
class TodayTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = StubServer.start(0)
        // A Monday early morning in the north region: the 08:30 trip can still be selected.
        server.setNow(Instant.parse("2026-12-14T02:00:00Z"))
    }

    @After
    fun tearDown() {
        closeActivities()
        server.stop()
    }

    @Test
    fun todayTabShowsTripCard() {
        val app = ApplicationProvider.getApplicationContext<CalteBexApplication>()
        runBlocking { app.repository.userStore.setApiUrl(server.baseUrl()) }
        app.getSharedPreferences(BaseUrl.SETTINGS, Context.MODE_PRIVATE).edit().putString(BaseUrl.UNI_SITE_KEY, server.baseUrl()).commit()
        start(MainActivity::class.java)

        compose.waitUntil(5_000) { compose.exists(hasText("Войти через UNI")) }
        compose.onNodeWithText("Логин").performTextReplacement("ivanov")
        compose.onNodeWithText("Пароль").performTextReplacement("ivanov-pass")
        compose.onNodeWithText("Войти", useUnmergedTree = true).performScrollTo().performClick()
        // The main screen opens on the map; the Today tab shows the trip card, whose select button
        // appears once the journey is loaded and still valid.
        compose.waitUntil(5_000) { compose.exists(hasText("Мои поездки")) }
        compose.onNodeWithText("Мои поездки").performClick()
        compose.waitUntil(15_000) { compose.exists(hasTestTag("journey-select")) }
        compose.onNodeWithText("Выбрать этот рейс", useUnmergedTree = true).assertExists()

        // Select this trip: saved with its idempotency key; the card then offers to clear it.
        compose.onNode(hasTestTag("journey-select"), useUnmergedTree = true).performScrollTo().performClick()
        compose.waitUntil(15_000) { compose.exists(hasTestTag("journey-clear")) }
        val save = server.requests().last { it.method == "PUT" && it.path.endsWith("journey/selection") }
        assertNotNull(save.header("Idempotency-Key"))
        // Clear it: the select button is back.
        compose.onNode(hasTestTag("journey-clear"), useUnmergedTree = true).performScrollTo().performClick()
        compose.waitUntil(15_000) { compose.exists(hasTestTag("journey-select")) && !compose.exists(hasTestTag("journey-clear")) }
        // A failed save shows its retry, and the retry saves it.
        server.failNext(503, "journey/selection")
        compose.onNode(hasTestTag("journey-select"), useUnmergedTree = true).performScrollTo().performClick()
        compose.waitUntil(15_000) { compose.exists(hasTestTag("journey-selection-retry")) }
        compose.onNode(hasTestTag("journey-selection-retry"), useUnmergedTree = true).performScrollTo().performClick()
        compose.waitUntil(15_000) { compose.exists(hasTestTag("journey-clear")) }
    }

    private fun ComposeTestRule.exists(matcher: SemanticsMatcher): Boolean =
        onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
}
