package unnamed

import android.content.Context
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.caltebex.employee.CalteBexApplication
import ru.caltebex.employee.MainActivity
import ru.caltebex.employee.stub.device.AndroidKeyStoreStandIn
import ru.caltebex.employee.stub.server.StubServer

/** Through the app: ivanov's commute profiles on the Profile tab, the profile editor and the change confirmation. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditorTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private val app get() = ApplicationProvider.getApplicationContext<CalteBexApplication>()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = StubServer.start(0)
        runBlocking { app.repository.userStore.setApiUrl(server.baseUrl()) }
        app.getSharedPreferences(BaseUrl.SETTINGS, Context.MODE_PRIVATE).edit().putString(BaseUrl.UNI_SITE_KEY, server.baseUrl()).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor(hasText("Войти через UNI"))
        compose.onNodeWithText("Логин").performTextReplacement("ivanov")
        compose.onNodeWithText("Пароль").performTextReplacement("ivanov-pass")
        compose.onNodeWithText("Войти", useUnmergedTree = true).performScrollTo().performClick()
        // The Profile tab; the editor's load (add, then back) also fills the list of profiles.
        waitFor(hasText("Profile") or hasText("Профиль"))
        compose.onNode(hasText("Profile") or hasText("Профиль")).performClick()
        compose.onNodeWithText("Добавить").performClick()
        waitFor(hasText("Изменение поездки"))
        compose.onNodeWithContentDescription("Назад").performClick()
        waitFor(hasText("На работу"))
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun newProfileWithAnInvalidTimeIsRefusedThenCreatedAfterConfirming() {
        compose.onNodeWithText("Добавить").performClick()
        waitFor(hasText("Изменение поездки"))
        compose.onNodeWithText("Название").performTextReplacement("Смена")
        pickStop("Посадка", "Парковая")
        pickStop("Высадка", "Рынок")
        compose.onNodeWithText("Прибыть к смене, ЧЧ:ММ").performTextReplacement("8.30")
        compose.onNodeWithText("Сб").performClick()
        compose.onNodeWithText("Сохранить").performScrollTo().performClick()
        waitFor(hasText("Введите время в формате ЧЧ:ММ"))
        assertTrue(server.requests().none { it.path.contains("commute-profiles") && it.method == "POST" })

        compose.onNodeWithText("Прибыть к смене, ЧЧ:ММ").performTextReplacement("07:45")
        compose.onNodeWithText("Сохранить").performScrollTo().performClick()
        confirm()
        val created = profiles().single { it.profileName == "Смена" }
        assertEquals(listOf("n-park", "n-market", "07:45:00", listOf("sat")),
            listOf(created.boardingStop.stopId, created.destinationStop.stopId, created.requiredArrivalLocal, created.serviceDays))
        assertTrue(created.active)
    }

    @Test
    fun profilesAreEditedActivatedAndDeletedAfterConfirming() {
        // Renaming the active profile keeps the trip: saved without a question.
        compose.onAllNodesWithContentDescription("Изменить поездку")[0].performScrollTo().performClick()
        waitFor(hasText("Изменение поездки"))
        compose.onNodeWithText("Название").performTextReplacement("На завод")
        compose.onNodeWithText("Сохранить").performScrollTo().performClick()
        compose.waitUntil(5_000) { !exists(hasText("Изменение поездки")) }
        assertEquals("На завод", profiles()[0].profileName)
        openProfileTab("На завод")

        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Сделать основной"))
        compose.onNodeWithText("Сделать основной").performClick()
        confirm()
        assertEquals("p-102", profiles().single { it.active }.profileId)

        openProfileTab("Сделать основной")
        compose.onAllNodesWithContentDescription("Удалить поездку")[0].performScrollTo().performClick()
        waitFor(hasText("Удалить поездку «На завод»?"))
        compose.onNodeWithText("Отмена").performClick()
        compose.waitUntil(5_000) { !exists(hasText("Удалить поездку «На завод»?")) }
        assertEquals(2, profiles().size)
        compose.onAllNodesWithContentDescription("Удалить поездку")[0].performScrollTo().performClick()
        confirm()
        assertEquals(listOf("p-102"), profiles().map { it.profileId })
    }

    @Test
    fun changeIsKeptWhileTheServerIsDownAndSentWhenItIsBack() {
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Сделать основной"))
        compose.onNodeWithText("Сделать основной").performClick()
        waitFor(hasText("Продолжить"))
        server.setDropConnections(true)
        compose.onNodeWithText("Продолжить").performClick()
        compose.onNode(hasScrollAction()).performScrollToIndex(0)
        waitFor(hasText("Изменение сохранено на устройстве", substring = true))
        server.setDropConnections(false)
        // While the change waits, a second one is refused.
        compose.onAllNodesWithContentDescription("Изменить поездку")[0].performScrollTo().performClick()
        waitFor(hasText("Изменение поездки"))
        compose.onNodeWithText("Сохранить").performScrollTo().performClick()
        waitFor(hasText("Предыдущее изменение ещё ожидает подтверждения сервера", substring = true))
        compose.onNodeWithContentDescription("Назад").performClick()

        ShadowLooper.idleMainLooper(TimestampSource.RETRY_DELAY_MS, TimeUnit.MILLISECONDS)
        compose.waitUntil(5_000) { !exists(hasText("Изменение сохранено на устройстве", substring = true)) }
        assertEquals("p-102", profiles().single { it.active }.profileId)
    }

    private fun pickStop(picker: String, stop: String) {
        compose.onNodeWithText(picker, substring = true).performClick()
        compose.onNodeWithText(stop).performClick()
    }

    /** Answers the change's question with "Продолжить"; once sent, the app shows the Today tab. */
    private fun confirm() {
        waitFor(hasText("Продолжить"))
        compose.onNodeWithText("Продолжить").performClick()
        compose.waitUntil(5_000) { listOf("Продолжить", "Изменение поездки", "Добавить").none { exists(hasText(it)) } }
    }

    private fun openProfileTab(shown: String) {
        compose.onNode(hasText("Profile") or hasText("Профиль")).performClick()
        waitFor(hasText(shown))
    }

    private fun profiles() = runBlocking { app.repository.profileSource.loadSnapshot("north").items }

    private fun waitFor(matcher: SemanticsMatcher) = compose.waitUntil(10_000) { exists(matcher) }

    private fun exists(matcher: SemanticsMatcher) = compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
}
