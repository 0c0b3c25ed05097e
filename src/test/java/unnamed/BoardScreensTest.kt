package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.style.sources.GeoJsonSource
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.caltebex.employee.CalteBexApplication
import ru.caltebex.employee.core.model.StopBoardResponse
import ru.caltebex.employee.stub.device.AndroidKeyStoreStandIn
import ru.caltebex.employee.stub.server.StubServer

/** The stop board and map screens over data the app's transit source loads from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class BoardScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private lateinit var app: CalteBexApplication

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = StubServer.start(0)
        app = ApplicationProvider.getApplicationContext()
        load {
            app.repository.userStore.setApiUrl(server.baseUrl())
            app.repository.api.authRetrier.signIn("ivanov", "ivanov-pass")
        }
    }

    // The app's loads hop to the main thread on their way, so they run elsewhere while it is pumped.
    @OptIn(ExperimentalCoroutinesApi::class, DelicateCoroutinesApi::class)
    private fun <T> load(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        val deadline = System.currentTimeMillis() + 60_000
        while (!result.isCompleted) {
            check(System.currentTimeMillis() < deadline) { "load did not finish" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result.getCompleted()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun boardShowsArrivalsAndWarnsWhenItCameFromTheCache() {
        val fresh = load { app.repository.transit.fetchWithExpiry("north", "n-market") }
        val row = (fresh.data as StopBoardResponse).board.first()
        val board = mutableStateOf<LoadedData<*>>(fresh)
        var refreshes = 0
        val refresh = object : ClickAction { override fun invoke(): Any? = refreshes++ }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            CalteBexTheme { BoardContent.stopBoard(null, board.value, false, refresh) }
        }

        compose.onNodeWithText("Табло остановки").assertExists()
        compose.onNodeWithText("Маршрут " + row.routeCode, useUnmergedTree = true).assertExists()
        compose.onNodeWithText("Показаны сохранённые данные. Live-статус не подтверждён.").assertDoesNotExist()

        server.setDown(true)
        board.value = load { app.repository.transit.fetchWithExpiry("north", "n-market") }
        compose.onNodeWithText("Показаны сохранённые данные. Live-статус не подтверждён.").assertExists()
    }

    @Test
    fun mapDrawsTheRouteLinesStopsAndBuses() {
        val board = load { app.repository.transit.fetchWithExpiry("north", "n-market") }.data as StopBoardResponse
        val layers = load { app.repository.transit.loadRouteLayers("north", "n-7", board) }
        val state = AppUiState(LoginStatus.Main, "", null, 0).copy(regionMap = layers)
        val viewModel = MobileDashboardViewModel(app.repository)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { CalteBexTheme { MapComponents.mapScreen(state, viewModel) } }
        compose.onNodeWithText("Все автобусы маршрута").assertExists()

        var map: MapLibreMap? = null
        findMapView(activity.window.decorView)!!.getMapAsync { map = it }
        val style = map!!.style!!
        assertEquals(layers.lineGeoJson, (style.getSource("route-lines") as GeoJsonSource).geoJson)
        assertEquals(layers.stopsGeoJson, (style.getSource("route-stops") as GeoJsonSource).geoJson)
        assertEquals(layers.vehiclesGeoJson, (style.getSource("route-vehicles") as GeoJsonSource).geoJson)
        for (id in listOf("route-lines-layer", "route-stops-layer", "route-vehicles-arrival", "route-vehicles-halo", "route-vehicles-label")) {
            assertNotNull(id, style.getLayer(id))
        }
        assertNotNull(style.getImage("bus"))
        // The camera is fitted to the route line.
        assertTrue(map!!.cameraPosition.padding != null)
    }

    private fun findMapView(view: View): MapView? = when (view) {
        is MapView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findMapView(view.getChildAt(it)) }
        else -> null
    }
}
