/*
 * Drives MobileDashboardViewModel under Robolectric against a StubServer and an in-memory
 * SpsDatabase. setUp stores the server's baseUrl in SessionRepository before it builds
 * MobileApiService, MobileSessionRepository and the view model on that address. The view model
 * works off the test thread, so each step is followed by settle, which turns the main looper until
 * stateFlow shows the wanted state. Each test signs in first and then checks stateFlow, the store
 * or the server's request log.
 */
package unnamed

import android.app.Application
import androidx.datastore.preferences.core.Preferences
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
class ViewModelTest {
    private lateinit var server: StubServer
    private lateinit var store: SessionRepository
    private lateinit var vm: MobileDashboardViewModel

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = StubServer.start(0)
        val app = ApplicationProvider.getApplicationContext<Application>()
        store = SessionRepository(app)
        // setApiUrl suspends, hence runBlocking; the address is stored before the repository and
        // view model below are built on it.
        runBlocking { store.setApiUrl(server.baseUrl()) }
        val api = MobileApiService(store, BaseUrl(server.baseUrl()))
        // allowMainThreadQueries keeps Room from refusing queries on the main thread, which is
        // where settle runs the looper.
        val database = Room.inMemoryDatabaseBuilder(app, SpsDatabase::class.java).allowMainThreadQueries().build()
        val repository = MobileSessionRepository(store, api, database, TransitDataSource(),
            CommuteProfileApi(store, api, database.pendingCommandDao(), SingleFlightSource { "" }, SyncLock(), SyncScheduler {}),
            AppComponent(), SyncLock())
        vm = held(repository)
        settle { vm.stateFlow.value.stage == LoginStatus.Login }
    }

    @After
    fun tearDown() {
        closeActivities()
        server.stop()
    }

    /** Runs the main looper until [done] holds (the jobs also run on IO threads). */
    private fun settle(done: () -> Boolean) = turnUntil(10_000, { "timed out; state ${vm.stateFlow.value.stage}" }, done)

    private fun signIn() {
        vm.signIn(server.baseUrl(), "ivanov", "ivanov-pass")
        // Waiting for working to drop as well keeps the asserts from running while work started by
        // sign-in is still going.
        settle { vm.stateFlow.value.stage == LoginStatus.Main && !vm.stateFlow.value.working }
    }

    @Test
    fun deepLinkBeforeSignInOpensAfterIt() {
        val link = "https://app.example/app/events/x"
        // Before sign-in the link is only held in pendingDeepLink; signing in consumes it, and the
        // events path selects the Events tab.
        vm.handleDeepLink(link)
        assertEquals(link, vm.pendingDeepLink)
        signIn()
        assertNull(vm.pendingDeepLink)
        assertEquals(ScreenMode.Events, vm.stateFlow.value.selectedTab)
    }

    @Test
    fun signInSelectsAndSavesTheDefaultRegion() {
        signIn()
        // Nothing here picks a region: sign-in chooses north itself and saves it to the store, as
        // the next assert checks.
        assertEquals("north", vm.stateFlow.value.selectedRegion?.regionId)
        assertEquals(ScreenMode.Map, vm.stateFlow.value.selectedTab)
        assertEquals("north", runBlocking { store.getSelectedRegionId() })
        vm.refreshDashboard(true)
        settle { !vm.stateFlow.value.refreshing }
        assertEquals("north", vm.stateFlow.value.dashboard?.dashboard?.regionId)
        // The next load asks with the cached row's ETag; an unchanged dashboard comes from the cache.
        vm.refreshDashboard(true)
        settle { !vm.stateFlow.value.refreshing }
        assertNotNull(server.requests().last { it.path.contains("mobile-dashboard") }.header("If-None-Match"))
        assertEquals("north", vm.stateFlow.value.dashboard?.dashboard?.regionId)
    }

    @Test
    fun expiredSessionReturnsToSignIn() {
        signIn()
        // A 401 makes requireSignIn return true and start the return to Login, which the wait
        // below then lets finish.
        assertTrue(vm.requireSignIn(HttpError(401, "Unauthorized", null, null, null)))
        settle { !vm.stateFlow.value.working }
        assertEquals(LoginStatus.Login, vm.stateFlow.value.stage)
        assertEquals("Войдите снова", vm.stateFlow.value.message?.title)
    }

    @Test
    fun signOutLogsOutAndWipesTheSession() {
        signIn()
        vm.resetToLogin(null, false)
        settle { !vm.stateFlow.value.working && store.getAccessToken() == null }
        // The list of every request is the failure message, so a failing run shows what was sent
        // instead.
        assertTrue(server.requests().map { it.method + " " + it.path }.toString(), server.requests().any { it.method == "POST" && it.path.endsWith("api/v1/auth/logout") })
        assertNull(store.readRefreshToken())
        val prefs: Preferences = runBlocking { AuthPreferences.dataStore(ApplicationProvider.getApplicationContext()).data.first() }
        // Only the server address and the device's instance id stay.
        assertTrue(prefs.asMap().toString(), (prefs.asMap().keys - SessionRepository.API_URL_KEY - SessionRepository.DEVICE_INSTANCE_ID_KEY).isEmpty())
    }
}
