package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import java.time.Instant
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.style.sources.GeoJsonSource
import org.robolectric.RobolectricTestRunner
import ru.caltebex.employee.CalteBexApplication
import ru.caltebex.employee.core.model.StopBoardResponse
import ru.caltebex.employee.stub.device.AndroidKeyStoreStandIn
import ru.caltebex.employee.stub.server.StubServer

/** The stop board and map tabs over the view model the app builds, signed in at the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class BoardScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private lateinit var vm: MobileDashboardViewModel

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = StubServer.start(0)
        server.setNow(Instant.parse("2026-12-14T02:00:00Z")) // a Monday: the board has trips
        val app = ApplicationProvider.getApplicationContext<CalteBexApplication>()
        runBlocking { app.repository.userStore.setApiUrl(server.baseUrl()) }
        // The view model as ComposeContentFactory builds it; sign-in waits on its state, not the screen.
        vm = held(app.repository)
        settle { it.stage == LoginStatus.Login && !it.working }
        vm.signIn(server.baseUrl(), "ivanov", "ivanov-pass")
        settle { it.stage == LoginStatus.Main && !it.working && it.selectedRegion != null }
    }

    @After
    fun tearDown() {
        closeActivities()
        server.stop()
    }

    /** Runs the paused main looper until [done] holds (the loads also run on IO threads). */
    private fun settle(done: (AppUiState) -> Boolean) =
        turnUntil(60_000, { "timed out: ${vm.stateFlow.value}" }) { done(vm.stateFlow.value) }

    private fun show(content: @Composable (AppUiState) -> Unit): ComponentActivity =
        start(ComponentActivity::class.java).get().apply {
            setContent { CalteBexTheme { content(vm.stateFlow.collectAsState().value) } }
        }

    @Test
    fun stopBoardShownThenFromTheCacheWhileTheServerIsDown() {
        val warning = "Показаны сохранённые данные. Live-статус не подтверждён."
        // The header with its warning (ScreenContentLambda case 8) shows the dashboard's profile.
        vm.refreshDashboard(true)
        settle { it.dashboard != null && !it.refreshing }
        show { BoardContent.stopBoard(it.dashboard, it.stopBoard, it.refreshing, DashboardAction(vm, 5), it) }
        vm.searchJourneys("n-market")
        settle { it.stopBoard != null && !it.mapLoading }
        val row = (vm.stateFlow.value.stopBoard!!.data as StopBoardResponse).board.first()
        compose.onAllNodesWithText("Маршрут " + row.routeCode).onFirst().assertExists()
        compose.onNodeWithText(warning).assertDoesNotExist()
        server.setDown(true)
        vm.searchJourneys("n-market")
        settle { it.stopBoard?.isStale == true && !it.mapLoading }
        compose.onNodeWithText(warning).assertExists()
    }

    @Test
    fun browsedRouteIsDrawnAndItsStopShowsTheRoutesBoard() {
        val activity = show { MapComponents.mapScreen(it, vm) }
        settle { it.passengerCatalog != null && !it.browseLoading }
        // The map screen also fetches the region's map package.
        settleMapPackage()
        tap("Маршрут 7Э", substring = true)
        settle { it.browseMap != null && !it.browseLoading }
        val layers = vm.stateFlow.value.browseMap!!
        assertEquals(listOf("n-7"), ids(layers.lineGeoJson, "route_id"))
        assertEquals(listOf("n-park", "n-market", "n-gate"), ids(layers.stopsGeoJson, "stop_id"))
        // The style then comes with its tiles from the downloaded package.
        settle { compose.waitForIdle(); mapIn(activity).style?.json != null }
        val style = mapIn(activity).style!!
        assertTrue(File(Regex("pmtiles://file://([^\"]+)").find(style.json!!)!!.groupValues[1]).isFile)
        assertEquals(layers.lineGeoJson, (style.getSource("route-lines") as GeoJsonSource).geoJson)
        assertEquals(layers.stopsGeoJson, (style.getSource("route-stops") as GeoJsonSource).geoJson)
        compose.onNodeWithText("Мой автобус").performClick()
        assertFalse(vm.stateFlow.value.showAllRouteVehicles)
        // A stop of the route: its board for that route.
        tap("Рынок")
        settle { it.browseBoard != null && !it.browseLoading }
        assertEquals(setOf("7Э"), vm.stateFlow.value.browseBoard!!.board.map { it.routeCode }.toSet())
        // Without the server the route's load ends with the notice.
        server.setDown(true)
        tap("Рынок")
        settle { it.browseFleetUnavailable && !it.browseLoading }
    }

    @Test
    fun tappedStopShowsItsBoardOrWhyNot() {
        show { MapComponents.mapScreen(it, vm) }
        settle { it.passengerCatalog != null && !it.browseLoading }
        settleMapPackage()
        tap("Проходная завода")
        settle { it.browseBoard != null }
        assertEquals(setOf("1", "7Э"), vm.stateFlow.value.browseBoard!!.board.map { it.routeCode }.toSet())
        // Access denied: the selection goes and the server's words are shown.
        server.failNext(403)
        tap("Проходная завода")
        settle { it.browseError != null }
        assertNull(vm.stateFlow.value.browseStopId)
        compose.onNodeWithText("Ошибка сервера. Ответ задан тестом").assertExists()
        // No server: the notice.
        server.setDown(true)
        tap("Проходная завода")
        settle { it.browseFleetUnavailable }
        compose.onNodeWithText("Сервер не ответил вовремя. Повторяем запрос.").assertExists()
    }

    private fun settleMapPackage() = settle { server.requests().any { it.path().endsWith(".pmtiles") } }

    /** Clicks the first item of the catalog list with [text], scrolled to. */
    private fun tap(text: String, substring: Boolean = false) {
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text, substring))
        compose.onAllNodesWithText(text, substring).onFirst().performClick()
    }
}
