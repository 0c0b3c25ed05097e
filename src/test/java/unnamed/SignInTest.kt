/*
 * Exercises sign-in at the API layer with no UI. Each test builds a SessionRepository and a
 * MobileApiService over a fresh StubServer on a plain Application. It signs in by password or
 * through UNI, then checks both the results and the request paths the server recorded. The cases
 * are: the refresh token kept encrypted, one refresh before retrying a 401, a UNI-only server
 * refusing password sign-in, a role context switch, and a revoke after a failed UNI completion.
 */
package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.caltebex.employee.stub.device.AndroidKeyStoreStandIn
import ru.caltebex.employee.stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInTest {
    private lateinit var server: StubServer
    private lateinit var app: Application
    private lateinit var store: SessionRepository
    private lateinit var api: MobileApiService

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = StubServer.start(0)
        app = ApplicationProvider.getApplicationContext()
        store = SessionRepository(app)
        runBlocking { store.setApiUrl(server.baseUrl()) }
        api = MobileApiService(store, BaseUrl(server.baseUrl()))
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The request paths, in the order the server recorded them. The UNI test relies on that order
     * through last().
     */
    private fun paths() = server.requests().map { it.path() }

    @Test
    fun passwordSignInThenMe() = runBlocking {
        // The login is padded with spaces, yet getMe below still reports ivanov.
        val session = api.authRetrier.signIn(" ivanov ", "ivanov-pass")
        assertEquals("ivanov", api.getMe().login)
        assertEquals(session.refreshToken, store.readRefreshToken()?.token)
        // Kept encrypted: the stored preferences never hold the token text.
        val stored = app.getSharedPreferences("sps_employee_secrets", 0).all.values.joinToString()
        assertFalse(stored.contains(session.refreshToken))
    }

    @Test
    fun unauthorizedCallIsRepeatedAfterOneRefresh() = runBlocking {
        api.authRetrier.signIn("ivanov", "ivanov-pass")
        server.failNextUnauthorized()
        assertEquals("ivanov", api.getMe().login)
        // The 401 on getMe led to exactly one refresh call, and the retried call then succeeded.
        assertEquals(1, paths().count { it.endsWith("api/v1/auth/refresh") })
        // A refused refresh says that sign-in is needed.
        store.saveRefreshToken(StoredRefreshToken("revoked", null))
        server.failNextUnauthorized()
        val error = assertThrows(HttpError::class.java) { runBlocking { api.getMe() } }
        assertTrue(error.isSessionInvalid())
    }

    @Test
    fun uniOnlyServerRefusesPasswordSignIn() = runBlocking {
        server.setAuthProviders(false, true)
        val error = assertThrows(HttpError::class.java) { runBlocking { api.authRetrier.signIn("ivanov", "ivanov-pass") } }
        assertEquals("uni_sign_in_required", error.errorCode)
        // The refusal comes before any login request reaches the server.
        assertFalse(paths().any { it.endsWith("api/v1/auth/login") })
    }

    @Test
    fun roleContextSwitch() = runBlocking {
        val session = api.authRetrier.signIn("ivanov", "ivanov-pass")
        val response = api.setRoleContext("employee", "south", "", session.sessionRevision, "role-1")
        // Applying the response stores its access token. The getMe after it then reports the south
        // region.
        store.applyRoleContext(response)
        assertEquals(response.accessToken, store.getAccessToken()?.token)
        assertEquals("south", api.getMe().activeContext?.regionId)
    }

    private fun browse(url: String): String {
        val client = OkHttpClient.Builder().followRedirects(false).build()
        // Returns the redirect target without following it, standing in for the browser step of
        // UNI sign-in.
        client.newCall(Request.Builder().url(url).build()).execute().use { return it.header("Location")!! }
    }

    @Test
    fun uniSignInCompletesAndAFailedCompletionRevokes() = runBlocking {
        server.setUniSignedIn("ivanov")
        // The server's UNI page redirects, because ivanov is marked as signed in there. Its
        // Location is the callback that completes the session.
        val callback = browse(api.auth.createUniLoginUrl())
        api.authRetrier.refreshSession(callback)
        assertEquals("ivanov", api.getMe().login)
        assertNotNull(store.getAccessToken()?.tag)

        val again = browse(api.auth.createUniLoginUrl())
        // UNI is turned off after the second login address was made, so completing that callback
        // fails.
        server.setAuthProviders(true, false)
        assertThrows(HttpError::class.java) { runBlocking { api.authRetrier.refreshSession(again) } }
        // The failed completion ends with a UNI revoke request as the last one the server saw.
        assertTrue(paths().last().endsWith("uni/oauth/revoke"))
    }
}
