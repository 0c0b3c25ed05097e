/*
 * Tests RegionController's journey loading and trip selection against a StubServer with a fixed
 * clock. setUp builds the repository chain by hand over an in-memory Room database, not the
 * application's own. It signs ivanov in, sets the region to north and marks the controller active,
 * and its loads then run on a Default-dispatcher scope that tearDown cancels. Each test waits on
 * controller.state through awaitState. It then checks the selection result and the PUT requests to
 * journey/selection that the server recorded.
 */
package unnamed

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.caltebex.employee.core.data.cache.SpsDatabase
import ru.caltebex.employee.stub.device.AndroidKeyStoreStandIn
import ru.caltebex.employee.stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TodayJourneyTest {
    private lateinit var server: StubServer
    private lateinit var controller: RegionController
    /**
     * SupervisorJob, so one failed child coroutine does not cancel the scope's other jobs.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = StubServer.start(0)
        // A Monday early morning in the north region: the 08:30 trip can still be selected.
        server.setNow(Instant.parse("2026-12-14T02:00:00Z"))
        val app = ApplicationProvider.getApplicationContext<Application>()
        val store = SessionRepository(app)
        runBlocking { store.setApiUrl(server.baseUrl()) }
        val api = MobileApiService(store, BaseUrl(server.baseUrl()))
        // A new in-memory database for each test, so no cached journey or pending command carries
        // over between tests.
        val database = Room.inMemoryDatabaseBuilder(app, SpsDatabase::class.java).build()
        val repository = MobileSessionRepository(store, api, database, TransitDataSource(),
            CommuteProfileApi(store, api, database.pendingCommandDao(), SingleFlightSource { "" }, SyncLock(), SyncScheduler {}),
            AppComponent(), SyncLock())
        runBlocking { api.authRetrier.signIn("ivanov", "ivanov-pass") }
        // The controller is given the repository's journey load, a no-op callback and the
        // repository's selection save.
        controller = RegionController(scope, repository::journey, {}, repository::selectJourney)
        controller.setRegion("north")
        controller.setActive(true)
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.stop()
    }

    /**
     * first(test) suspends until a state passes the test. withTimeout makes the test fail after 15
     * seconds rather than hang.
     */
    private fun awaitState(test: (JourneyUiState) -> Boolean): JourneyUiState =
        runBlocking { withTimeout(15000L) { controller.state.first(test) } }

    private fun selectionPuts() = server.requests().filter { it.method == "PUT" && it.path.endsWith("journey/selection") }

    @Test
    fun tripAdviceIsLoadedForTheRegion() {
        val state = awaitState { it.view != null }
        assertEquals("north", state.view!!.meta.regionId)
        assertTrue(state.isValid)
        assertTrue("select_trip" in state.view!!.result.presentation.availableActions)
    }

    @Test
    fun selectedTripIsSavedWithIdempotencyKeyAndRevision() {
        awaitState { it.view != null }
        // Here load(false) is what sends the selection PUT, and selectionPuts below finds exactly
        // one.
        controller.load(false)
        // After the save the journey is polled again and shows the new selection revision.
        val state = awaitState { (it.view?.context?.selectionRevision ?: 0L) >= 1L }
        assertEquals(null, state.commandError)
        assertEquals(1L, controller.selectionRevision)
        val put = selectionPuts().single()
        assertTrue(put.header("Idempotency-Key")!!.isNotBlank())
        // The body states the revision the save expects to replace, 0, which becomes 1 after the
        // save.
        assertTrue(put.body.contains("\"expected_selection_revision\":0"))
    }

    @Test
    fun failedSaveIsRetriedWithTheSameKey() {
        awaitState { it.view != null }
        controller.setActive(false)
        server.failNext(500)
        controller.load(false)
        var state = awaitState { !it.isSelectionLoading && it.commandError != null }
        assertTrue(state.hasSelectionPending)
        // Waits for the first save's job to end, so the retry does not overlap it.
        runBlocking { controller.activeSave?.join() }

        controller.retry()
        state = awaitState { !it.isSelectionLoading && !it.hasSelectionPending }
        assertEquals(1L, controller.selectionRevision)
        val puts = selectionPuts()
        assertEquals(2, puts.size)
        // The retry reuses the first attempt's Idempotency-Key, so the server can treat both as
        // one command.
        assertEquals(puts[0].header("Idempotency-Key"), puts[1].header("Idempotency-Key"))
    }

    @Test
    fun saveAndPollErrorRules() {
        // A failed save keeps its notice and retry across the polls that follow.
        val loaded = awaitState { it.view != null }
        server.failNext(500)
        controller.load(false)
        awaitState { !it.isSelectionLoading && it.commandError != null }
        // Compared by identity: a new view object means a poll has arrived since the failed save.
        var state = awaitState { it.view !== loaded.view }
        assertTrue(state.hasSelectionPending)
        assertTrue(state.commandError != null)

        // 403 on a poll: the trip is dropped, polling stops.
        server.failNext(403)
        // The queued 403 is met by this refresh's poll.
        controller.refresh()
        state = awaitState { it.view == null }
        assertEquals("Доступ к поездке в этом регионе закрыт.", state.error)
        assertTrue(controller.accessDenied)
    }
}
