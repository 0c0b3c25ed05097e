/*
 * Drives the signed-in shell of the app through Compose against a StubServer: deep links, the
 * update card and release history, pull-to-refresh, the dashboard poll, region switching and
 * sign-out. setUp aims both the stored API URL and the shared-preferences site address at the
 * server. signIn starts MainActivity, fills the login form on screen and waits for a given text.
 * It keeps the controller so open() can deliver links to the running activity. Assertions combine
 * on-screen text, the view model's state and the server's recorded requests with their headers and
 * JSON bodies. Steps that need the main looper's clock moved use settle or nextDashboardLoad.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import ru.caltebex.employee.CalteBexApplication
import ru.caltebex.employee.MainActivity
import ru.caltebex.employee.core.model.StopBoardResponse
import ru.caltebex.employee.stub.device.AndroidKeyStoreStandIn
import ru.caltebex.employee.stub.server.StubServer

/** Through the app: the signed-in shell's update card, pull-to-refresh and its menu (change region, sign out). */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private val app = ApplicationProvider.getApplicationContext<CalteBexApplication>()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = StubServer.start(0)
        runBlocking { app.repository.userStore.setApiUrl(server.baseUrl()) }
        // commit writes synchronously, so the site address is stored before the activity starts
        // reading settings.
        app.getSharedPreferences(BaseUrl.SETTINGS, Context.MODE_PRIVATE).edit().putString(BaseUrl.UNI_SITE_KEY, server.baseUrl()).commit()
    }

    @After
    fun tearDown() {
        closeActivities()
        server.stop()
    }

    /**
     * Searches the unmerged tree, so text inside merged nodes such as buttons counts; the wait is
     * bounded at 10 000 ms and throws once that passes.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Set by signIn; open() needs it, so links can only be sent after signIn has started the
     * activity.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /** Signs in on the started app; [link], when given, reaches it first, on the sign-in screen. */
    private fun signIn(login: String = "ivanov", shown: String = "Северный промузел", link: String? = null): MainActivity {
        controller = start(MainActivity::class.java)
        waitFor("Войти через UNI")
        // Delivered while the sign-in screen is showing, before any credentials are entered.
        link?.let { open(it) }
        compose.onNodeWithText("Логин").performTextReplacement(login)
        // The password is the login with -pass appended: login x gives x-pass.
        compose.onNodeWithText("Пароль").performTextReplacement("$login-pass")
        // The button is found in the unmerged tree and scrolled to, as it may lie below the
        // visible part of the form.
        compose.onNodeWithText("Войти", useUnmergedTree = true).performScrollTo().performClick()
        // For an account that must pick a region first, callers pass the picker's title instead of
        // a region name.
        waitFor(shown)
        return controller.get()
    }

    /**
     * newIntent hands the view intent to the running activity instead of starting another one.
     */
    private fun open(link: String) = controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/app/$link")))

    @Test
    fun stopLinkOpensItsBoardInTheRegionsTime() {
        server.setNow(Instant.parse("2026-12-14T05:00:00Z"))
        val vm = ViewModelProvider(signIn())[MobileDashboardViewModel::class.java]
        open("stops/n-gate")
        // waitForIdle inside the predicate lets Compose run the effects that start the load while
        // the looper turns.
        settle(vm) { compose.waitForIdle(); (it.stopBoard?.data as? StopBoardResponse)?.stopId == "n-gate" && !it.mapLoading }
        assertEquals(ScreenMode.StopBoard, vm.stateFlow.value.selectedTab)
        waitFor("Проходная завода")
        val row = (vm.stateFlow.value.stopBoard!!.data as StopBoardResponse).board.first()
        // The planned arrival formatted in the Europe/Moscow zone must be on screen, so the board
        // renders times in the region's zone.
        compose.onAllNodesWithText(JourneyFormat.formatTime(row.plannedArrivalAt, "Europe/Moscow")).onFirst().assertExists()
    }

    @Test
    fun linkBeforeSignInWaitsForTheRegionChoice() {
        // This account lands on the region picker, and the link arrives before signing in.
        val vm = ViewModelProvider(signIn("petrova", "Регион", link = "events/x"))[MobileDashboardViewModel::class.java]
        compose.onNodeWithText("Южная площадка").performClick()
        waitFor("Новая остановка")
        // After the region is chosen, the held link has switched the shell to the events tab.
        assertEquals(ScreenMode.Events, vm.stateFlow.value.selectedTab)
    }

    @Test
    fun updateCardAndReleaseHistoryOpenTheirAddresses() {
        val activity = signIn()
        compose.onNodeWithText("Мои поездки").performClick()
        // The refreshed dashboard's compatibility: the stand-in's minimum version is above the installed one.
        compose.onNodeWithContentDescription("Обновить").performClick()
        waitFor("Требуется обновление")
        compose.onNodeWithText("Версия 1.6.0. Выбор рейса на сегодня Табло остановки с прогнозом").assertExists()
        compose.onNodeWithText("Скачать новую версию", useUnmergedTree = true).performScrollTo().performClick()
        // nextStartedActivity returns the intent the click started, rather than launching a
        // browser.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The download address is the server's base URL plus the package path.
        assertEquals(server.baseUrl() + "product/downloads/employee-1.6.0.apk", opened.dataString)
        // The release history from the manifest, on the profile tab.
        compose.onNodeWithText("Профиль").performClick()
        // The push settings load above it first.
        settle(ViewModelProvider(activity)[MobileDashboardViewModel::class.java]) { compose.waitForIdle(); it.pushPreferences != null }
        // The history entry sits in a lazy list and must be scrolled into composition first.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("История версий"))
        compose.onNodeWithText("История версий", useUnmergedTree = true).performClick()
        assertEquals(server.baseUrl() + "product/releases.json#history", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun pullingTheBodyDownRefreshesTheDashboard() {
        val vm = ViewModelProvider(signIn())[MobileDashboardViewModel::class.java]
        compose.onNodeWithText("Мои поездки").performClick()
        waitFor("Моя поездка")
        vm.onStop()
        val loads = dashboardLoads()
        compose.onNode(hasScrollAction()).performTouchInput {
            // Presses 10 px below the top edge and drags 40 steps of 10 px, 400 px in all, before
            // releasing.
            down(Offset(centerX, top + 10f))
            repeat(40) { moveBy(Offset(0f, 10f)) }
            up()
        }
        // The release (a fling) is handed on in the next frames.
        compose.waitForIdle()
        // Passes once a dashboard load beyond the baseline is recorded and the refreshing flag is
        // cleared.
        settle(vm) { dashboardLoads() > loads && !it.refreshing }
    }

    private fun dashboardLoads() = server.requests().count { it.path.endsWith("mobile-dashboard") }

    /** Moves the clock on a second at a time until the next dashboard load; returns the clock then. */
    private fun nextDashboardLoad(): Long {
        val loads = dashboardLoads()
        turnUntil(20_000, { server.requests().map { it.path } }) {
            // Each turn moves the main looper one simulated second, so timers due in that second
            // fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            dashboardLoads() > loads
        }
        // Uptime on the main looper's clock, which idleFor advances, so two results can be
        // subtracted.
        return SystemClock.uptimeMillis()
    }

    @Test
    fun dashboardLoadsOnceTheRegionIsSelectedAndThePollReloadsIt() {
        server.setNow(Instant.parse("2026-12-14T05:00:00Z")) // a Monday morning: the board has trips
        val vm = ViewModelProvider(signIn())[MobileDashboardViewModel::class.java]
        // No refresh pressed: the update card and the profile's boarding stop on the board.
        compose.onNodeWithText("Мои поездки").performClick()
        waitFor("Требуется обновление")
        compose.onNodeWithText("Табло").performClick()
        settle(vm) { it.stopBoard != null && !it.mapLoading }
        assertTrue(server.requests().any { it.path.endsWith("stops/n-park/arrivals") })
        waitFor("Все автобусы вашего маршрута в направлении Проходная завода")
        // On the map, a load every 10 s, asked with the cached ETag.
        compose.onNodeWithText("Карта").performClick()
        val first = nextDashboardLoad()
        // The gap between two consecutive loads: with a 10 s poll and 1 s steps it comes to about
        // 10 000 ms, under the 25 000 bound.
        assertTrue(nextDashboardLoad() - first < 25_000)
        // If-None-Match on the latest load shows the request reused the cached ETag.
        assertNotNull(server.requests().last { it.path.endsWith("mobile-dashboard") }.header("If-None-Match"))
    }

    /**
     * Each role call's JSON body becomes a map from field name to primitive content; an object or
     * array value makes jsonPrimitive throw.
     */
    private fun roleCalls() = server.requests().filter { it.path == "api/v1/auth/role/employee" }
        .map { Json.parseToJsonElement(it.body).jsonObject.mapValues { (_, v) -> v.jsonPrimitive.content } }

    @Test
    fun selectingARegionSetsTheRoleContextAtTheServer() {
        val vm = ViewModelProvider(signIn())[MobileDashboardViewModel::class.java]
        settle(vm) { roleCalls().isNotEmpty() && !it.working }
        // single() fails if sign-in made more than one role call.
        val signedIn = roleCalls().single()
        assertEquals("north", signedIn["region_id"])
        // The requests after it carry the access token it returned.
        val token = "Bearer " + app.repository.userStore.getAccessToken()!!.accessToken
        // Waits until a request for the north region's data is the newest one recorded.
        settle(vm) { server.requests().last().path.contains("regions/north") }
        assertEquals(token, server.requests().last { it.path.contains("regions/north") }.header("Authorization"))
        changeRegion("Южная площадка")
        settle(vm) { roleCalls().size == 2 && !it.working }
        assertEquals("south", roleCalls()[1]["region_id"])
        // The second role call expects the revision after the first one's, e.g. 3 then 4.
        assertEquals(signedIn.getValue("expected_revision").toLong() + 1, roleCalls()[1].getValue("expected_revision").toLong())
        // No message is left in the state after the switch.
        assertNull(vm.stateFlow.value.message)
    }

    private fun changeRegion(name: String) {
        compose.onNodeWithContentDescription("Меню").performClick()
        compose.onNodeWithText("Сменить регион").performClick()
        // Waits for the region picker's title before choosing.
        waitFor("Регион")
        compose.onNodeWithText(name).performClick()
    }

    @Test
    fun changingTheRegionLeavesNothingOfThePreviousOne() {
        server.setNow(Instant.parse("2026-12-14T05:00:00Z"))
        val vm = ViewModelProvider(signIn())[MobileDashboardViewModel::class.java]
        // A north stop name, which must not remain after the switch.
        waitFor("Парковая")
        compose.onNodeWithText("Уведомления").performClick()
        // 40 min before the server's clock, in Moscow.
        waitFor("14.12 07:20")
        changeRegion("Южная площадка")
        // The map tab's loads start from its screen, which recomposes as the clock turns.
        settle(vm) { compose.waitForIdle(); it.passengerCatalog != null && !it.browseLoading && !it.working }
        // The southern catalog holds just the route s-3.
        assertEquals(listOf("s-3"), vm.stateFlow.value.passengerCatalog!!.routes.map { it.id })
        compose.onNodeWithText("Парковая").assertDoesNotExist()
        // The feed's times in Yekaterinburg: 300 min before the server's clock.
        compose.onNodeWithText("Уведомления").performClick()
        waitFor("14.12 05:00")
        // An event title that must not appear in this region's feed.
        compose.onNodeWithText("Ремонт моста").assertDoesNotExist()
        changeRegion("Северный промузел")
        compose.onNodeWithText("Уведомления").performClick()
        waitFor("14.12 07:20")
        // The southern feed's title must be gone again after switching back.
        compose.onNodeWithText("Новая остановка").assertDoesNotExist()
    }

    @Test
    fun menuChangesTheRegionAndSignsOut() {
        val activity = signIn()
        changeRegion("Северный промузел")
        waitFor("Мои поездки")
        compose.onNodeWithContentDescription("Меню").performClick()
        compose.onNodeWithText("Выйти").performClick()
        // The sign-out's jobs return to the main looper, which waitUntil does not turn.
        settle(ViewModelProvider(activity)[MobileDashboardViewModel::class.java]) {
            // Both the view model's stage and the stored access token must reflect the sign-out.
            it.stage == LoginStatus.Login && app.repository.userStore.getAccessToken() == null
        }
        waitFor("Вход")
        // The refresh token is cleared as well.
        assertNull(app.repository.userStore.readRefreshToken())
        // The server address stays, with both ways in, and signing in again works.
        compose.onNodeWithText(server.baseUrl()).assertExists()
        waitFor("Войти через UNI")
        compose.onNodeWithText("Логин").performTextReplacement("ivanov")
        compose.onNodeWithText("Пароль").performTextReplacement("ivanov-pass")
        compose.onNodeWithText("Войти", useUnmergedTree = true).performScrollTo().performClick()
        waitFor("Мои поездки")
    }
}
