/*
 * Tests the transit parts of the application's own repository over a StubServer, with ivanov
 * signed in. Stop boards are cached with a 60-second expiry and served stale while the server is
 * down. The fleet layer is empty on 404, but other failures come through. A browse load drops
 * failed route layers in some cases and not in others. browse wraps the transit source so its
 * route-layer load can be made to throw, builds a SessionRepository and a BrowseLoader over it,
 * and calls the loader's suspend invoke directly.
 */
package unnamed

import androidx.test.core.app.ApplicationProvider
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.caltebex.employee.CalteBexApplication
import ru.caltebex.employee.core.data.cache.SpsDatabase
import ru.caltebex.employee.core.model.RegionAccess
import ru.caltebex.employee.core.model.StopBoardResponse
import ru.caltebex.employee.stub.device.AndroidKeyStoreStandIn
import ru.caltebex.employee.stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class TransitDataTest {
    private lateinit var server: StubServer
    private lateinit var database: SpsDatabase
    private lateinit var transit: TransitDataSource

    @Before
    fun setUp() = runBlocking {
        AndroidKeyStoreStandIn.install()
        server = StubServer.start(0)
        // The parts as CalteBexApplication joins them.
        val app = ApplicationProvider.getApplicationContext<CalteBexApplication>()
        val repository = app.repository
        repository.userStore.setApiUrl(server.baseUrl())
        database = repository.database
        transit = repository.transit
        repository.api.authRetrier.signIn("ivanov", "ivanov-pass")
        // Unit as the last expression gives runBlocking, and so setUp, a Unit result, as JUnit
        // needs for a void test method.
        Unit
    }

    @After
    fun tearDown() {
        server.stop()
        // The database belongs to the application's repository and is closed after each test.
        database.close()
    }

    @Test
    fun cachedStopBoardIsServedWhileTheServerIsDown() = runBlocking {
        val fresh = transit.fetchWithExpiry("north", "n-market")
        assertFalse(fresh.isStale)
        // The expiry is 60000 ms after the fetch time. For example, a fetch at 1000 expires at
        // 61000.
        assertEquals(fresh.fetchedAtMs + 60_000L, fresh.expiresAtMs)
        server.setDown(true)
        val cached = transit.fetchWithExpiry("north", "n-market")
        assertTrue(cached.isStale)
        // The same asOf shows that the board came from the cache, not from a new server response.
        assertEquals((fresh.data as StopBoardResponse).asOf, (cached.data as StopBoardResponse).asOf)
        // Another stop was never loaded: the server's failure comes through.
        assertThrows(HttpError::class.java) { runBlocking { transit.fetchWithExpiry("north", "n-gate") } }
        Unit
    }

    // The route controller's state is not read by the load.
    @Suppress("UNCHECKED_CAST")
    private fun <T> noState(): MutableStateFlow<T> = MutableStateFlow<Any?>(null) as MutableStateFlow<T>

    private val access = RegionAccess("north", "NRD", "", "Europe/Moscow", "employee", true, "active")

    // The view model's repository stands behind SessionRepository.source; here the transit source,
    // with [layersFailure] thrown by the route layer load when given.
    private suspend fun browse(routeId: String?, stopId: String?, layersFailure: Exception? = null): StopBoardResult {
        // Every StopBoardService call is delegated to transit except loadRouteLayers.
        val repository = object : StopBoardService by transit {
            override suspend fun loadRouteLayers(regionId: String, routeId: String?, board: StopBoardResponse?) =
                layersFailure?.let { throw it } ?: transit.loadRouteLayers(regionId, routeId, board)
        }
        // The extra state is never read, and the last argument always returns false.
        val routes = SessionRepository(repository, TaskRunner(kotlinx.coroutines.CoroutineScope(Job())), noState(), { false })
        // Passed as RegionLoadTask passes them: the route id first, then the stop id.
        val loader = BrowseLoader(routes, access, routeId, stopId, null, null)
        // The current continuation is passed straight to the loader's suspend invoke. The value
        // comes back directly, or through resumption if the loader suspends, and is cast to
        // StopBoardResult.
        return suspendCoroutineUninterceptedOrReturn<Any?> { loader.invoke(it) } as StopBoardResult
    }

    @Test
    fun failedRouteLayersAreDroppedOnlyForAChosenRouteAndNotForAccessErrors() = runBlocking {
        // With a route chosen, a 500 from the layer load is dropped: the board still comes back
        // and the layers are null.
        val dropped = browse("n-7", "n-market", HttpError(500, "Ошибка сервера", null, null, null))
        assertEquals("n-market", dropped.board!!.stopId)
        assertNull(dropped.layers)
        // A 403 is not dropped, even with a route chosen.
        val forbidden = assertThrows(HttpError::class.java) {
            runBlocking { browse("n-7", "n-market", HttpError(403, "Нет доступа", null, null, null)) }
        }
        assertEquals(403, forbidden.status)
        // With no route chosen, the failure from the layer load is not dropped.
        assertThrows(IllegalStateException::class.java) { runBlocking { browse(null, null, IllegalStateException()) } }
        Unit
    }

    @Test
    fun missingFleetLayerIsEmptyButOtherFailuresComeThrough() = runBlocking {
        server.setNow(Instant.parse("2026-12-14T05:15:00Z")) // a Monday, 08:15 in the region: buses run
        server.failNext(404)
        // The 404 on the fleet layer becomes an empty FeatureCollection string, not an error.
        assertEquals("{\"type\":\"FeatureCollection\",\"features\":[]}", transit.loadFleet("north"))
        server.failNext(500)
        assertEquals(500, assertThrows(HttpError::class.java) { runBlocking { transit.loadFleet("north") } }.status)
        // No failure is queued for the third call, so the fleet layer at that time has features.
        assertTrue(Json.parseToJsonElement(transit.loadFleet("north")).jsonObject["features"]!!.jsonArray.isNotEmpty())
    }

    @Test
    fun browseLoadKeepsTheSelectedRoutesLayers() = runBlocking {
        val result = browse("n-7", "n-market")
        assertEquals(listOf("n-1", "n-7"), result.catalog!!.routes.map { it.id })
        assertEquals("n-market", result.board!!.stopId)
        val layers = result.layers!!
        // Has the same body as the top-level ids helper, and shadows it within this test.
        fun ids(geoJson: String, key: String) = Json.parseToJsonElement(geoJson).jsonObject["features"]!!.jsonArray
            .map { it.jsonObject["properties"]!!.jsonObject[key]!!.jsonPrimitive.content }
        assertEquals(listOf("n-7"), ids(layers.lineGeoJson, "route_id"))
        // Only route n-7's line is kept, and its stops are listed in this order.
        assertEquals(listOf("n-park", "n-market", "n-gate"), ids(layers.stopsGeoJson, "stop_id"))
        // The layers are cached without the live vehicles, and served from there while the server is down.
        server.setDown(true)
        // Loaded with no route and no board while the server is down, so this comes from the layer
        // cache.
        val cached = transit.loadRouteLayers("north", null, null)
        // With no route chosen, all six stop features are returned, not just n-7's three.
        assertEquals(6, ids(cached.stopsGeoJson, "stop_id").size)
        assertTrue(Json.parseToJsonElement(cached.vehiclesGeoJson).jsonObject["features"]!!.jsonArray.isEmpty())
        assertNull(cached.vehiclesAsOf)
    }
}
