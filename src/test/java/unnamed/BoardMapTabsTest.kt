/*
 * Drives the whole app under Robolectric, signed in through the view model against a StubServer,
 * to check the stop board's refresh and the layers the map tab draws. setUp fixes the server
 * clock, points the stored API URL at the server, starts MainActivity, takes the activity-scoped
 * view model and signs in, waiting until the dashboard has loaded. Tests click Compose nodes, then
 * settle until a predicate on the view model's state holds. requests() lets a test compare server
 * hits before and after an action, and style() and source() read what the map currently holds.
 */
package unnamed

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.style.sources.GeoJsonSource
import org.robolectric.RobolectricTestRunner
import ru.caltebex.employee.CalteBexApplication
import ru.caltebex.employee.MainActivity
import ru.caltebex.employee.core.model.StopBoardResponse
import ru.caltebex.employee.stub.device.AndroidKeyStoreStandIn
import ru.caltebex.employee.stub.server.StubServer

/** Through the app, signed in as ivanov at the server stand-in: the Табло tab's refresh and the Карта tab's map. */
@RunWith(RobolectricTestRunner::class)
class BoardMapTabsTest {
    /**
     * An empty rule hosts no content: MainActivity supplies the composition, and the rule only
     * finds nodes and waits for Compose to go idle.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private lateinit var activity: MainActivity
    private lateinit var vm: MobileDashboardViewModel

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = StubServer.start(0)
        server.setNow(Instant.parse("2026-12-14T05:15:00Z")) // a Monday, 08:15 in the region: a bus on each route
        val app = ApplicationProvider.getApplicationContext<CalteBexApplication>()
        // setApiUrl suspends, so it runs under runBlocking, and it runs before the activity starts
        // so the app's first requests already go to the server.
        runBlocking { app.repository.userStore.setApiUrl(server.baseUrl()) }
        activity = start(MainActivity::class.java).get()
        turnMainLooper() // the first frame composes the app, which makes its view model
        vm = ViewModelProvider(activity)[MobileDashboardViewModel::class.java]
        settle { it.stage == LoginStatus.Login }
        vm.signIn(server.baseUrl(), "ivanov", "ivanov-pass")
        // Waiting for a dashboard matters: chipsSwitchTheVehiclesOnTheMap reads the signed-in
        // journey's vehicle from it.
        settle { it.stage == LoginStatus.Main && !it.working && it.dashboard != null }
    }

    @After
    fun tearDown() {
        closeActivities()
        server.stop()
    }

    /** Turns the main looper and Compose's frames (which run the screens' effects) until [done] holds. */
    private fun settle(done: (AppUiState) -> Boolean) =
        turnUntil(20_000, { vm.stateFlow.value }) { compose.waitForIdle(); done(vm.stateFlow.value) }

    /**
     * Counts every recorded request whose path ends with suffix, sign-in traffic included, so
     * tests compare against a count taken just before the action.
     */
    private fun requests(suffix: String) = server.requests().count { it.path.endsWith(suffix) }

    /** The style the map stand-in holds, if the map tab shows one. */
    private fun style() = runCatching { mapIn(activity).style }.getOrNull()

    /** The map stand-in's GeoJSON source [id], once the map has it. */
    private fun source(id: String): String {
        settle { style()?.getSource(id) != null }
        // Fails with a ClassCastException if the source is not a GeoJsonSource, and with a
        // NullPointerException if it holds no GeoJSON.
        return (style()!!.getSource(id) as GeoJsonSource).geoJson!!
    }

    @Test
    fun boardRefreshLoadsTheStopsArrivalsAgain() {
        compose.onNodeWithText("Табло").performClick()
        settle { it.stopBoard != null && !it.mapLoading }
        val shown = vm.stateFlow.value.stopBoard!!.data as StopBoardResponse
        val loads = requests("stops/${shown.stopId}/arrivals")
        // One hour later on the server clock, so the reloaded board carries a new asOf and
        // different rows.
        server.setNow(Instant.parse("2026-12-14T06:15:00Z"))
        // The refresh button sits in a lazy list and must be scrolled into composition before it
        // can be clicked.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Обновить"))
        compose.onNodeWithText("Обновить").performClick()
        settle { (it.stopBoard!!.data as StopBoardResponse).asOf != shown.asOf }
        assertEquals(loads + 1, requests("stops/${shown.stopId}/arrivals"))
        val board = vm.stateFlow.value.stopBoard!!.data as StopBoardResponse
        assertEquals(Instant.parse("2026-12-14T06:15:00Z"), Instant.parse(board.asOf))
        assertNotEquals(shown.board, board.board)
    }

    @Test
    fun mapWithNothingChosenDrawsTheRegionsRoutesAndStops() {
        // The main screen opens on the map.
        settle { it.passengerCatalog != null && !it.browseLoading }
        assertEquals(listOf("n-1", "n-7"), ids(source("route-lines"), "route_id"))
        assertEquals(6, ids(source("route-stops"), "stop_id").size)
    }

    @Test
    fun chipsSwitchTheVehiclesOnTheMap() {
        // Once the map is styled from the package, only the chips change it.
        settle { it.passengerCatalog != null && !it.browseLoading && style()?.json != null }
        val all = ids(vm.stateFlow.value.browseMap!!.vehiclesGeoJson, "vehicle_id")
        val mine = listOf(vm.stateFlow.value.dashboard!!.dashboard!!.journey!!.vehicle!!.vehicleId)
        // Guards the chip checks below: if the own bus were the whole fleet, both chips would give
        // the same ids.
        assertNotEquals(mine, all)
        // All the buses at first.
        assertEquals(all, ids(source("route-vehicles"), "vehicle_id"))
        compose.onNodeWithText("Мой автобус").performClick()
        compose.waitForIdle()
        assertEquals(mine, ids(source("route-vehicles"), "vehicle_id"))
        compose.onNodeWithText("Все автобусы маршрута").performClick()
        compose.waitForIdle()
        assertEquals(all, ids(source("route-vehicles"), "vehicle_id"))
    }

    @Test
    fun secondOpenOfTheMapUsesTheDownloadedPackage() {
        settle { requests(".pmtiles") > 0 && style()?.json != null }
        val bootstraps = requests("bootstrap")
        val downloads = requests(".pmtiles")
        compose.onNodeWithText("Табло").performClick()
        compose.onNodeWithText("Карта").performClick()
        // A new bootstrap request shows the map screen was loaded again rather than kept from the
        // first visit.
        settle { requests("bootstrap") > bootstraps && style()?.json != null }
        assertEquals(downloads, requests(".pmtiles"))
        // The style's tiles point at a local file through the pmtiles file scheme, which, with the
        // unchanged download count, means the saved package was reused.
        assertTrue(style()!!.json!!.contains("pmtiles://file://"))
    }
}
