/*
 * Checks the commute profile write path and its pending-command outbox, wired by hand over a plain
 * Application: a session store and API service aimed at a StubServer, a Room database with both
 * migrations, and a CommuteProfileApi whose scheduler only counts calls. setUp signs in before
 * each test. One test saves while the server is down and expects the change to be kept, to block
 * further changes, and to be sent exactly once by retryFailedRequests. The other expects a stale
 * selection revision to be refused, with nothing stored.
 */
package unnamed

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.caltebex.employee.core.data.cache.SpsDatabase
import ru.caltebex.employee.core.model.SaveCommuteProfileCommand
import ru.caltebex.employee.stub.device.AndroidKeyStoreStandIn
import ru.caltebex.employee.stub.server.StubServer

// Joined as CalteBexApplication joins them, over a plain Application.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommuteProfileOutboxTest {
    private lateinit var server: StubServer
    private lateinit var database: SpsDatabase
    private lateinit var profiles: CommuteProfileApi
    /**
     * Incremented by the SyncScheduler lambda, so the test can see that a background sync was
     * asked for without one running.
     */
    private var scheduled = 0

    private val evening = SaveCommuteProfileCommand(
        profileName = "Вечер", boardingStopId = "n-park", destinationStopId = "n-gate", requiredArrivalLocal = "18:30",
        serviceDays = listOf("mon"), walkToStopSeconds = 120, walkToWorkSeconds = 120, safetyBufferSeconds = 60, active = false,
    )

    @Before
    fun setUp() = runBlocking {
        AndroidKeyStoreStandIn.install()
        server = StubServer.start(0)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val store = SessionRepository(app)
        store.setApiUrl(server.baseUrl())
        val api = MobileApiService(store, BaseUrl(server.baseUrl()))
        database = Room.databaseBuilder(app, SpsDatabase::class.java, "sps_employee.db")
            .addMigrations(MobileSessionRepository.FIRST_MIGRATION, MobileSessionRepository.SECOND_MIGRATION).build()
        profiles = CommuteProfileApi(store, api, database.pendingCommandDao(), SingleFlightSource { "ivanov" }, Mutex(),
            SyncScheduler { scheduled++ })
        api.authRetrier.signIn("ivanov", "ivanov-pass")
        // Makes the runBlocking body return Unit, as JUnit needs a void @Before method; otherwise
        // the expression body would return signIn's result.
        Unit
    }

    @After
    fun tearDown() {
        server.stop()
        database.close()
    }

    @Test
    fun changeIsKeptWhileTheServerIsDownAndSentWhenItIsBack() = runBlocking {
        // Taken while the server is up, so the save below carries a revision the server accepts.
        val revision = profiles.previewSave("north", evening).expectedSelectionRevision
        server.setDown(true)
        // A PendingChangeException here means the command was stored for a later send rather than
        // dropped.
        assertThrows(PendingChangeException::class.java) { runBlocking { profiles.saveProfile("north", evening, revision) } }
        assertTrue(scheduled > 0)
        // While it waits, no other change is taken.
        assertThrows(PendingChangeException::class.java) { runBlocking { profiles.previewSave("north", evening) } }
        server.setDown(false)
        assertTrue(profiles.retryFailedRequests("north"))
        assertTrue(profiles.loadSnapshot("north").items.any { it.profileName == "Вечер" })
        // Room refuses queries on the main thread by default, hence the switch to IO.
        assertFalse(withContext(Dispatchers.IO) { database.pendingCommandDao().hasPending("north") })
        // Sent once: the retry carried the stored idempotency key.
        assertEquals(1, profiles.loadSnapshot("north").items.count { it.profileName == "Вечер" })
    }

    @Test
    fun refusedChangeIsNotKept() = runBlocking {
        // A change against a selection revision the server no longer has needs the user (412/409), not a retry.
        val error = assertThrows(HttpError::class.java) { runBlocking { profiles.saveProfile("north", evening, 999L) } }
        assertTrue(error.status == 409 || error.status == 412)
        assertFalse(withContext(Dispatchers.IO) { database.pendingCommandDao().hasPending("north") })
        // With nothing stored, a retry still reports success.
        assertTrue(profiles.retryFailedRequests("north"))
    }
}
