/*
 * Starts MainActivity under Robolectric with the local server's address written both to the user
 * store and to the UNI site preference. It signs in through the Compose login form and opens the
 * Profile tab before each test. The tests cover three flows: creating a profile after a
 * time-format refusal, renaming, activating and deleting with confirmations, and a change kept on
 * the device while connections drop and sent on the next retry. Every wait goes through until,
 * which turns the main looper, because the app's jobs resume there. Assertions on stored profiles
 * read the repository's snapshot for "north".
 */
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
import androidx.lifecycle.ViewModelProvider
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
    private lateinit var vm: MobileDashboardViewModel
    /**
     * The getter fetches the application on every use rather than holding it across tests.
     */
    private val app get() = ApplicationProvider.getApplicationContext<CalteBexApplication>()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = StubServer.start(0)
        runBlocking { app.repository.userStore.setApiUrl(server.baseUrl()) }
        // commit() writes synchronously, so the activity started on the next line already sees the
        // server address.
        app.getSharedPreferences(BaseUrl.SETTINGS, Context.MODE_PRIVATE).edit().putString(BaseUrl.UNI_SITE_KEY, server.baseUrl()).commit()
        // The view model comes from the activity's own provider, so vm.stateFlow is the same flow
        // the screens observe.
        vm = ViewModelProvider(start(MainActivity::class.java).get())[MobileDashboardViewModel::class.java]
        waitFor(hasText("Войти через UNI"))
        compose.onNodeWithText("Логин").performTextReplacement("ivanov")
        compose.onNodeWithText("Пароль").performTextReplacement("ivanov-pass")
        // With exact matching, "Войти" does not pick "Войти через UNI". The unmerged tree finds
        // the text inside the button.
        compose.onNodeWithText("Войти", useUnmergedTree = true).performScrollTo().performClick()
        waitFor(hasText("Профиль"))
        // Waits for the tab's reload to end and for "На работу" to appear.
        openProfileTab("На работу")
    }

    @After
    fun tearDown() {
        closeActivities()
        server.stop()
    }

    @Test
    fun newProfileWithAnInvalidTimeIsRefusedThenCreatedAfterConfirming() {
        compose.onNodeWithText("Добавить").performClick()
        waitFor(hasText("Изменение поездки"))
        compose.onNodeWithText("Название").performTextReplacement("Смена")
        pickStop("Посадка", "Парковая")
        pickStop("Высадка", "Рынок")
        // "8.30" lacks the colon, so the form refuses it; the assertion at 270 shows no POST was
        // sent.
        compose.onNodeWithText("Прибыть к смене, ЧЧ:ММ").performTextReplacement("8.30")
        compose.onNodeWithText("Сб").performClick()
        compose.onNodeWithText("Сохранить").performScrollTo().performClick()
        waitFor(hasText("Введите время в формате ЧЧ:ММ"))
        assertTrue(server.requests().none { it.path.contains("commute-profiles") && it.method == "POST" })

        compose.onNodeWithText("Прибыть к смене, ЧЧ:ММ").performTextReplacement("07:45")
        compose.onNodeWithText("Сохранить").performScrollTo().performClick()
        confirm()
        val created = profiles().single { it.profileName == "Смена" }
        // The day "Сб" is stored as "sat", and the entered arrival time 07:45 is stored with
        // seconds as "07:45:00".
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
        // The rename saves without a confirmation, so the test waits for the editor to close and
        // profileSaving to clear instead of calling confirm.
        until { !exists(hasText("Изменение поездки")) && !vm.stateFlow.value.profileSaving }
        assertEquals("На завод", profiles()[0].profileName)
        // The tab is reopened under the new name so that the following steps act on the reloaded
        // list.
        openProfileTab("На завод")

        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Сделать основной"))
        compose.onNodeWithText("Сделать основной").performClick()
        confirm()
        // After the confirmation, p-102 must be the only active profile.
        assertEquals("p-102", profiles().single { it.active }.profileId)
        dismissMessage()

        // The renamed profile is now inactive, so its "Сделать основной" button marks the reload
        // as done.
        openProfileTab("Сделать основной")
        compose.onAllNodesWithContentDescription("Удалить поездку")[0].performScrollTo().performClick()
        waitFor(hasText("Удалить поездку «На завод»?"))
        // Cancelling must leave both profiles in place, which the next assertion checks.
        compose.onNodeWithText("Отмена").performClick()
        until { !exists(hasText("Удалить поездку «На завод»?")) }
        assertEquals(2, profiles().size)
        compose.onAllNodesWithContentDescription("Удалить поездку")[0].performScrollTo().performClick()
        confirm()
        assertEquals(listOf("p-102"), profiles().map { it.profileId })
        // The delete's If-Match is the quoted entity tag, as a save's is.
        assertTrue(server.requests().last { it.method == "DELETE" }.header("If-Match")!!.matches(Regex("\"\\d+\"")))
    }

    @Test
    fun changeIsKeptWhileTheServerIsDownAndSentWhenItIsBack() {
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Сделать основной"))
        compose.onNodeWithText("Сделать основной").performClick()
        waitFor(hasText("Продолжить"))
        // Connections start dropping before "Продолжить" is pressed, so the activation cannot
        // reach the server and stays on the device.
        server.setDropConnections(true)
        compose.onNodeWithText("Продолжить").performClick()
        // Scrolling back to the top brings the message line into view.
        compose.onNode(hasScrollAction()).performScrollToIndex(0)
        waitFor(hasText("Изменение сохранено на устройстве", substring = true))
        dismissMessage()
        // Connections work again, but nothing is resent until the retry delay passes on the
        // looper.
        server.setDropConnections(false)
        // While the change waits, a second one is refused.
        compose.onAllNodesWithContentDescription("Изменить поездку")[0].performScrollTo().performClick()
        waitFor(hasText("Изменение поездки"))
        // The unchanged editor is saved only to show that the pending change blocks a second one.
        compose.onNodeWithText("Сохранить").performScrollTo().performClick()
        waitFor(hasText("Предыдущее изменение ещё ожидает подтверждения сервера", substring = true))
        compose.onNodeWithContentDescription("Назад").performClick()

        // Advancing the main looper by RETRY_DELAY_MS lets the delayed retry run.
        ShadowLooper.idleMainLooper(TimestampSource.RETRY_DELAY_MS, TimeUnit.MILLISECONDS)
        until { !exists(hasText("Изменение сохранено на устройстве", substring = true)) }
        // The retried activation must have reached the server.
        assertEquals("p-102", profiles().single { it.active }.profileId)
    }

    private fun pickStop(picker: String, stop: String) {
        compose.onNodeWithText(picker, substring = true).performClick()
        compose.onNodeWithText(stop).performClick()
    }

    /** Answers the change's question with "Продолжить"; waits until the command is sent and the app is done with it. */
    private fun confirm() {
        waitFor(hasText("Продолжить"))
        // The command count is taken before the click, so a higher count afterwards proves that
        // exactly this answer sent something.
        val sent = commands()
        compose.onNodeWithText("Продолжить").performClick()
        // Beyond the new command, it waits for saving and refreshing to end and the question to
        // close, so the next step starts from a settled screen.
        until { commands() > sent && !vm.stateFlow.value.profileSaving && !vm.stateFlow.value.refreshing && !exists(hasText("Продолжить")) }
    }

    /** "Понятно" on the message line, which covers the cards' buttons above the navigation. */
    private fun dismissMessage() {
        waitFor(hasText("Понятно"))
        compose.onNodeWithText("Понятно").performClick()
        until { !exists(hasText("Понятно")) }
    }

    /**
     * Counts write requests to commute-profiles, leaving out previews, and treats a missing query
     * as empty. A PUT with no query counts. A POST with "preview=true" does not.
     */
    private fun commands() = server.requests().count { it.path.contains("commute-profiles") && it.method != "GET" && !(it.query ?: "").contains("preview=true") }

    /** The Profile tab, once its entry's reload of the list is over. */
    private fun openProfileTab(shown: String) {
        compose.onNode(hasText("Профиль")).performClick()
        // The tab's entry starts a reload, so both conditions are needed: refreshing false alone
        // could pass before the reload begins.
        until { !vm.stateFlow.value.refreshing && exists(hasText(shown)) }
    }

    /**
     * Blocks on the repository's stored snapshot for "north" instead of reading the screen.
     */
    private fun profiles() = runBlocking { app.repository.profileSource.loadSnapshot("north").items }

    private fun waitFor(matcher: SemanticsMatcher) = until { exists(matcher) }

    /** Turns the main looper (the app's jobs come back to it; waitUntil does not turn it) until [done]. */
    private fun until(done: () -> Boolean) = turnUntil(20_000, { "timed out: ${vm.stateFlow.value}" }, done)

    /**
     * fetchSemanticsNodes returns an empty list when nothing matches, unlike assertExists, so this
     * can be polled. The unmerged tree also reaches text inside merged nodes.
     */
    private fun exists(matcher: SemanticsMatcher) = compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
}
