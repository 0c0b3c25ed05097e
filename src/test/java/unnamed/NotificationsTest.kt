/*
 * Builds a MobileSessionRepository by hand on a Room file database with both migrations, against a
 * local server, and signs in. It then runs notification and push tasks through an AppComponent
 * controller that writes into a shared state flow. The controller is lazy because repository is
 * only assigned in setUp. Each task is invoked with the same KeyedTask. The tests check four
 * things: a feed cached for a later outage, acknowledgement marking an item read, a saved push
 * category the server reports back, and registering and removing a mobile device.
 */
package unnamed

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.caltebex.employee.core.data.cache.SpsDatabase
import ru.caltebex.employee.core.model.RegionAccess
import ru.caltebex.employee.stub.device.AndroidKeyStoreStandIn
import ru.caltebex.employee.stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsTest {
    private lateinit var server: StubServer
    private lateinit var api: MobileApiService
    private lateinit var database: SpsDatabase
    private lateinit var repository: MobileSessionRepository
    private val north = RegionAccess("north", "NRD", "Северный промузел", "Europe/Moscow", "employee", true, "active")
    /**
     * The state starts from AppUiState(null, null, null, -1) with only selectedRegion replaced by
     * north. The tests read the results of every task from this flow.
     */
    private val state = MutableStateFlow(AppUiState(null, null, null, -1).copy(selectedRegion = north))

    // The view model's notification controller and the job handle its task runner hands in.
    private val controller by lazy { AppComponent(repository, null, state) }
    private val scope = KeyedTask("u-1001/north") { true }

    @Before
    fun setUp() = runBlocking {
        AndroidKeyStoreStandIn.install()
        server = StubServer.start(0)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val store = SessionRepository(app)
        store.setApiUrl(server.baseUrl())
        api = MobileApiService(store, BaseUrl(server.baseUrl()))
        api.authRetrier.signIn("ivanov", "ivanov-pass")
        // This is a named file database rather than an in-memory one, built with both migrations
        // and closed in tearDown before the server stops.
        database = Room.databaseBuilder(app, SpsDatabase::class.java, "sps_employee.db")
            .addMigrations(MobileSessionRepository.FIRST_MIGRATION, MobileSessionRepository.SECOND_MIGRATION).build()
        val loader = SingleFlightSource { "ivanov" }
        // As CalteBexApplication builds them: the notification API is (api, cache DAO, loader).
        repository = MobileSessionRepository(store, api, database, TransitDataSource(),
            CommuteProfileApi(store, api, database.pendingCommandDao(), loader, SyncLock(), SyncScheduler {}),
            AppComponent(api, database.mapPackageDao(), loader), SyncLock())
    }

    @After
    fun tearDown() {
        database.close()
        server.stop()
    }

    /**
     * Each task is a suspending function of one argument. It receives scope and blocks the test
     * thread until it finishes, so assertions see its final state.
     */
    private fun run(task: suspend (Any?) -> Any?) = runBlocking { task(scope) }

    @Test
    fun feedIsLoadedAndServedFromTheCacheWhenTheServerIsDown() {
        val id = server.publishNotification("north", "Задержка", "Автобус задерживается", "warning")
        run(PushPreferencesUpdater(controller, null, 0))
        val loaded = state.value.notifications
        assertEquals(id, loaded.items.first().notificationId)
        assertFalse(state.value.notificationsFromCache)
        // With the server down, the same update has to fall back to the feed kept from the first
        // load. That feed must equal the loaded one, and the cache flag must now be set.
        server.setDown(true)
        run(PushPreferencesUpdater(controller, null, 0))
        assertTrue(state.value.notificationsFromCache)
        assertEquals(loaded, state.value.notifications)
    }

    @Test
    fun acknowledgedNotificationIsShownRead() {
        val id = server.publishNotification("north", "Задержка", "Автобус задерживается", "warning")
        run(AcknowledgeNotificationTask(controller, id))
        // single fails if the id appears zero times or more than once, so the feed must hold
        // exactly one item with it.
        assertNotNull(state.value.notifications.items.single { it.notificationId == id }.readAt)
    }

    @Test
    fun pushCategoryIsSaved() {
        run(PushPreferencesUpdater(controller, null, 1))
        val before = state.value.pushPreferences
        val category = before.categories.keys.first()
        run(SetPushCategoryTask(controller, category, false))
        // A single saved change must raise the version by exactly one, and the saving flag must be
        // cleared afterwards.
        assertEquals(before.version + 1, state.value.pushPreferences.version)
        assertFalse(state.value.pushPreferencesSaving)
        // This reads back from the server through the API, not from the state, so it proves the
        // change was stored remotely.
        assertEquals(false, runBlocking { api.getPushPreferences("north") }.categories[category])
    }

    @Test
    fun deviceIsRegisteredAndRemovedAtSignOut() = runBlocking {
        // This anonymous RegionService supplies only the repository that RequestBlock works
        // through.
        val service = object : RegionService {
            override val repository = this@NotificationsTest.repository
        }
        RequestBlock(service, north, "granted", null, 2).invoke()
        // The device record is kept in the user store under "employee". It must exist after the
        // request and be gone after deleteMobileDevice.
        assertNotNull(repository.userStore.getMobileDevice("employee"))
        deleteMobileDevice(api, repository.userStore, north)
        assertNull(repository.userStore.getMobileDevice("employee"))
    }
}
