package unnamed

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.caltebex.employee.core.data.cache.SpsDatabase
import ru.caltebex.employee.core.model.NotificationFeed
import ru.caltebex.employee.core.model.PushPreferences
import ru.caltebex.employee.stub.device.AndroidKeyStoreStandIn
import ru.caltebex.employee.stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsTest {
    private lateinit var server: StubServer
    private lateinit var api: MobileApiService
    private lateinit var database: SpsDatabase
    private lateinit var notifications: AppComponent

    @Before
    fun setUp() = runBlocking {
        AndroidKeyStoreStandIn.install()
        server = StubServer.start(0)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val store = SessionRepository(app)
        store.setApiUrl(server.baseUrl())
        api = MobileApiService(store, BaseUrl(server.baseUrl()))
        api.authRetrier.signIn("ivanov", "ivanov-pass")
        database = Room.databaseBuilder(app, SpsDatabase::class.java, "sps_employee.db")
            .addMigrations(MobileSessionRepository.FIRST_MIGRATION, MobileSessionRepository.SECOND_MIGRATION).build()
        // As CalteBexApplication builds it: the API, the cache DAO and the loader.
        notifications = AppComponent(api, database.mapPackageDao(), SingleFlightSource { "ivanov" })
    }

    @After
    fun tearDown() {
        database.close()
        server.stop()
    }

    private fun feed(): LoadedData<*> = runBlocking { notifications.fetchRegionData("north") as LoadedData<*> }

    @Test
    fun feedIsLoadedAndServedFromTheCacheWhenTheServerIsDown() {
        val id = server.publishNotification("north", "Задержка", "Автобус задерживается", "warning")
        val loaded = feed()
        assertFalse(loaded.isStale)
        assertEquals(id, (loaded.data as NotificationFeed).items.first().notificationId)
        server.setDown(true)
        val cached = feed()
        assertTrue(cached.isStale)
        assertEquals(loaded.data, cached.data)
    }

    @Test
    fun acknowledgedNotificationIsRead() = runBlocking {
        val id = server.publishNotification("north", "Задержка", "Автобус задерживается", "warning")
        val unread = api.getNotifications("north").unread
        notifications.ackNotification("north", id)
        val after = api.getNotifications("north")
        assertEquals(unread - 1, after.unread)
        assertNotNull(after.items.single { it.notificationId == id }.readAt)
    }

    @Test
    fun pushCategoryIsSaved() = runBlocking {
        val current = notifications.requestRegion("north") as PushPreferences
        val category = current.categories.keys.first()
        val saved = notifications.registerPushToken("north", current.copy(categories = current.categories + (category to false))) as PushPreferences
        assertEquals(current.version + 1, saved.version)
        assertEquals(false, (notifications.requestRegion("north") as PushPreferences).categories[category])
    }
}
