/*
 * Drives MainActivity end to end against a StubServer started for each test. setUp points both the
 * app's user store and the UNI site preference at that server. Each test starts activities, waits
 * on MobileDashboardViewModel state through settle, and then checks the Compose tree. wipe runs in
 * both setUp and tearDown, so the process-wide auth DataStore is empty on entry and on exit.
 * tearDown closes the activities before stopping the server, so no live job of theirs calls it
 * after it is gone.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.datastore.preferences.core.edit
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.caltebex.employee.CalteBexApplication
import ru.caltebex.employee.MainActivity
import ru.caltebex.employee.stub.device.AndroidKeyStoreStandIn
import ru.caltebex.employee.stub.server.StubServer

/** Issue 7: sign-in, UNI sign-in, region choice and restore, on MainActivity over the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    /**
     * A getter, not a stored value, so each access reads the application Robolectric gives the
     * current test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<CalteBexApplication>()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = StubServer.start(0)
        wipe()
        runBlocking { app.repository.userStore.setApiUrl(server.baseUrl()) }
        // commit rather than apply, so the UNI site address is written synchronously before any
        // activity starts and reads it.
        app.getSharedPreferences(BaseUrl.SETTINGS, Context.MODE_PRIVATE).edit().putString(BaseUrl.UNI_SITE_KEY, server.baseUrl()).commit()
    }

    @After
    fun tearDown() {
        // Activities and view models go first, then the server, then the DataStore, so no job
        // still running can reach a stopped server or write after the wipe.
        closeActivities()
        server.stop()
        wipe()
    }

    /** The auth DataStore is one per process: no saved region or cached user passes between tests. */
    /** Run off the main thread while its looper turns, as a pending write may need it. */
    private fun wipe() {
        // The clear runs on an IO coroutine, and the test thread polls it every 10 ms, turning the
        // main looper each time, until the job has completed.
        val job = CoroutineScope(Dispatchers.IO).launch { app.dataStore.edit { it.clear() } }
        while (!job.isCompleted) {
            turnMainLooper()
            Thread.sleep(10)
        }
    }

    /** A new MainActivity on the same application, once its start-up restore is over. */
    private fun start(): Pair<ActivityController<MainActivity>, MobileDashboardViewModel> {
        // This resolves to the top-level start(Class) helper, which records the controller so that
        // closeActivities destroys it after the test.
        val activity = start(MainActivity::class.java)
        // This is the view model kept in the activity's own ViewModelStore, so its state is what
        // the activity's screens were given.
        val vm = ViewModelProvider(activity.get())[MobileDashboardViewModel::class.java]
        // The activity begins in Starting while its restore runs. Waiting for a later stage with
        // no work left means the restore's calls have finished before the test acts.
        settle(vm) { it.stage != LoginStatus.Starting && !it.working }
        return activity to vm
    }

    /**
     * Matches any node whose text contains the given text, in the unmerged tree. It returns false
     * instead of failing when nothing matches, so it works inside waitUntil and assertFalse.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun signIn(vm: MobileDashboardViewModel, login: String) {
        // The password is the login followed by -pass, so petrova signs in with petrova-pass.
        vm.signIn(server.baseUrl(), login, "$login-pass")
        // Returns only once the main stage is reached with nothing left working.
        settle(vm) { it.stage == LoginStatus.Main && !it.working }
    }

    @Test
    fun passwordSignInRefusals() {
        val (_, vm) = start()
        // No server address: the sign-in methods can't be had, so no login fields are offered.
        compose.onNodeWithText("Сервер").performTextReplacement("")
        // With the server field emptied, the screen shows the failure text and offers no login
        // field.
        compose.waitUntil(5_000) { shown("Не удалось определить способы входа") }
        assertFalse(shown("Логин"))
        compose.onNodeWithText("Сервер").performTextReplacement(server.baseUrl())
        compose.waitUntil(5_000) { shown("Логин") }
        compose.onNodeWithText("Логин").performTextReplacement("ivanov")
        compose.onNodeWithText("Пароль").performTextReplacement("wrong")
        compose.onNodeWithText("Войти", useUnmergedTree = true).performScrollTo().performClick()
        // Waits first for the view model to hold a message and stop working. The text is then
        // awaited on its own, because Compose recomposes only after the state changes.
        settle(vm) { it.message != null && !it.working }
        compose.waitUntil(5_000) { shown("Неверный логин или пароль") }
        assertEquals(LoginStatus.Login, vm.stateFlow.value.stage)
    }

    @Test
    fun uniOnlyServerSignsInThroughTheBrowser() {
        // Password sign-in off, UNI on. The assertFalse on the password field below matches this.
        server.setAuthProviders(false, true)
        server.setUniSignedIn("ivanov")
        val (activity, vm) = start()
        compose.waitUntil(5_000) { shown("Войти через UNI") }
        assertFalse(shown("Пароль"))
        compose.onNodeWithText("Войти через UNI", useUnmergedTree = true).performClick()
        settle(vm) { !it.working }
        // The browser: the stand-in's sign-in page redirects to the app's callback address.
        val page = Request.Builder().url(shadowOf(app).nextStartedActivity.data.toString()).build()
        // Redirects are not followed, so the Location header, which holds the app's callback
        // address, can be read and handed to the activity.
        val callback = OkHttpClient.Builder().followRedirects(false).build().newCall(page).execute().use { it.header("Location")!! }
        // The callback is delivered as a VIEW intent to the running activity, as a browser
        // returning to the app would deliver it.
        activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(callback)))
        // The user signed in through UNI here, ivanov, ends with the north region already
        // selected.
        settle(vm) { it.selectedRegion?.regionId == "north" && !it.working }
        compose.waitUntil(5_000) { shown("Северный промузел") }
    }

    @Test
    fun regionChoiceOpensTheMainScreenAndIsRemembered() {
        val (_, vm) = start()
        signIn(vm, "petrova")
        // Unlike ivanov, petrova has no region selected after sign-in, so the region list is
        // shown.
        assertNull(vm.stateFlow.value.selectedRegion)
        compose.waitUntil(5_000) { shown("Северный промузел") }
        compose.onNodeWithText("Южная площадка").performClick()
        settle(vm) { it.selectedRegion?.regionId == "south" && !it.working }
        assertFalse(shown("Северный промузел"))
        // A second MainActivity on the same application reads back the saved south region. The
        // first activity stays alive until tearDown.
        assertEquals("south", start().second.stateFlow.value.selectedRegion?.regionId)
    }

    @Test
    fun nextStartRestoresTheSession() {
        signIn(start().second, "ivanov")
        // The next start restores the session and ivanov's north region without another sign-in.
        assertEquals("north", start().second.stateFlow.value.selectedRegion?.regionId)
        // No connection: the user kept by the last start.
        server.setDropConnections(true)
        assertEquals("north", start().second.stateFlow.value.selectedRegion?.regionId)
        server.setDropConnections(false)
        // Three starts made one auth/login request in total. So both later starts restored the
        // session, the offline one included, without signing in again.
        assertEquals(1, server.requests().count { it.path.endsWith("auth/login") })
        // A 401 the refresh can't mend: back to sign-in with the server's message.
        val (_, vm) = start()
        // Replaces the stored refresh token, so the refresh after the 401 has no valid token to
        // offer.
        runBlocking { app.repository.userStore.saveRefreshToken(StoredRefreshToken("revoked", null)) }
        // Stopped first, so the dashboard poll and the event stream don't take the 401.
        vm.onStop()
        server.failNextUnauthorized()
        // The forced refresh meets the queued 401, the refresh fails, and the stage falls back to
        // Login.
        vm.refreshDashboard(true)
        settle(vm) { it.stage == LoginStatus.Login && !it.working }
        compose.waitUntil(5_000) { shown("Сессия завершена") }
    }
}
