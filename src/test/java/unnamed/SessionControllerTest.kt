/*
 * Wires a SyncContext around a MobileSessionRepository that uses an in-memory Room database and a
 * local server. Its first callback collects every restored user into restored. The tests run the
 * stored-session restore, UNI sign-in through a browser redirect, and password sign-in, and check
 * the resulting stage, working flag, message and restored users. Several sign-in calls receive
 * context.timestamp. One call receives an older value to show that a superseded run drops its
 * result.
 */
package unnamed

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import android.content.ActivityNotFoundException
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.caltebex.employee.core.data.UserContext
import ru.caltebex.employee.core.data.cache.SpsDatabase
import ru.caltebex.employee.stub.device.AndroidKeyStoreStandIn
import ru.caltebex.employee.stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionControllerTest {
    private lateinit var server: StubServer
    private lateinit var api: MobileApiService
    private lateinit var context: SyncContext
    /**
     * This list fills only through the SyncContext callback, so it shows which users each step
     * restored and in what order.
     */
    private val restored = mutableListOf<UserContext>()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = StubServer.start(0)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val store = SessionRepository(app)
        runBlocking { store.setApiUrl(server.baseUrl()) }
        api = MobileApiService(store, BaseUrl(server.baseUrl()))
        // The in-memory database keeps nothing between tests. tearDown does not close it.
        val database = Room.inMemoryDatabaseBuilder(app, SpsDatabase::class.java).build()
        val repository = MobileSessionRepository(store, api, database, TransitDataSource(),
            CommuteProfileApi(store, api, database.pendingCommandDao(), SingleFlightSource { "" }, SyncLock(), SyncScheduler {}),
            AppComponent(), SyncLock())
        context = SyncContext(
            kotlinx.coroutines.GlobalScope, repository, MutableStateFlow(AppUiState(null, null, null, -1)), Navigator(),
            { user -> restored.add(user as UserContext) }, {},
        )
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun storedSessionIsRestoredWithTheUser() = runBlocking {
        // Signing in first leaves a stored session for runLoginSync to restore.
        api.authRetrier.signIn("ivanov", "ivanov-pass")
        runLoginSync(context)
        assertEquals("ivanov", restored.single().me.login)
        // The stored address is compared in normalized form, as normalizeApiUrl gives it.
        assertEquals(normalizeApiUrl(server.baseUrl()), context.stateFlow.value.configuredServerUrl)
    }

    @Test
    fun failedRestoreRules() = runBlocking {
        // No session: the sign-in screen, without a message.
        runLoginSync(context)
        var state = context.stateFlow.value
        assertEquals(LoginStatus.Login, state.stage)
        assertFalse(state.working)
        assertNull(state.message)

        // A server error: the sign-in screen with the server's title.
        api.authRetrier.signIn("ivanov", "ivanov-pass")
        // The server fails the next request with 500. The restore must stop at the sign-in screen
        // with a message and restore nobody.
        server.failNext(500)
        runLoginSync(context)
        state = context.stateFlow.value
        assertEquals(LoginStatus.Login, state.stage)
        assertNotNull(state.message)
        assertEquals(emptyList<UserContext>(), restored)

        // No connection after a restore: the user kept by that restore starts the app offline.
        runLoginSync(context)
        // The call just before this restores the user while the server is reachable. With
        // connections dropped, a second run must still restore the same user, so the list holds
        // two entries.
        server.setDropConnections(true)
        runLoginSync(context)
        assertEquals(listOf("ivanov", "ivanov"), restored.map { it.me.login })
    }

    /**
     * Redirects are not followed, so the Location header of the first response is returned. The !!
     * throws if that header is missing.
     */
    private fun browse(url: String): String {
        val client = OkHttpClient.Builder().followRedirects(false).build()
        client.newCall(Request.Builder().url(url).build()).execute().use { return it.header("Location")!! }
    }

    @Test
    fun uniSignInOpensTheBrowserAndTheRedirectSignsIn() = runBlocking {
        server.setUniSignedIn("ivanov")
        val opened = mutableListOf<String>()
        // The opener lambda collects the URL that LoginAction would hand to a browser.
        LoginAction(context, context.timestamp, { url: String -> opened.add(url) }, null).invoke(null)
        // Once the browser is opened, the screen must no longer be busy.
        assertFalse(context.stateFlow.value.working)
        // The server's redirect from the opened URL is the callback address, which finishes the
        // sign-in.
        AuthCallbackTask(context, browse(opened.single()), null, 4).invoke(null)
        assertEquals("ivanov", restored.single().me.login)
    }

    @Test
    fun passwordSignInStoresTheServerAndSignsIn() = runBlocking {
        runPasswordLogin(context, context.timestamp, server.baseUrl(), "ivanov", "ivanov-pass")
        assertEquals("ivanov", restored.single().me.login)
        assertEquals(normalizeApiUrl(server.baseUrl()), context.stateFlow.value.configuredServerUrl)
    }

    @Test
    fun failedSignInRules() = runBlocking {
        // A wrong password: the server's message, the sign-in screen no longer busy.
        runPasswordLogin(context, context.timestamp, server.baseUrl(), "ivanov", "wrong")
        assertFalse(context.stateFlow.value.working)
        assertNotNull(context.stateFlow.value.message)
        // A run superseded by a newer one drops its result.
        runPasswordLogin(context, context.timestamp - 1, server.baseUrl(), "ivanov", "ivanov-pass")
        assertEquals(emptyList<UserContext>(), restored)

        // No browser: a message saying one is needed.
        LoginAction(context, context.timestamp, { _: String -> throw ActivityNotFoundException() }, null).invoke(null)
        // If opening the browser throws ActivityNotFoundException, the message title must say that
        // a browser is needed.
        assertEquals("Для входа через UNI нужен браузер", context.stateFlow.value.message?.title)

        // A redirect with no sign-in started: back to the sign-in screen with a message.
        AuthCallbackTask(context, "ru.caltebex.employee:/uni/callback?code=x&state=y", null, 4).invoke(null)
        // A callback with no sign-in started must return to the sign-in screen with a message and
        // restore nobody.
        val state = context.stateFlow.value
        assertEquals(LoginStatus.Login, state.stage)
        assertNotNull(state.message)
        assertEquals(emptyList<UserContext>(), restored)
    }
}
