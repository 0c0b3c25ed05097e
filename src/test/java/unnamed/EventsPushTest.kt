/*
 * Runs the app against a StubServer to check two flows. Denying the notification permission must
 * register the device with a denied state. Events published on the server's stream must update the
 * notification feed and move a stored cursor that a restarted stream resumes from. setUp only aims
 * the stored API URL at the server; each test builds its own activity or view model and signs in
 * through it. settle turns the main looper until its condition holds and, on timeout, reports the
 * request paths seen so far.
 */
package unnamed

import android.content.pm.PackageManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.caltebex.employee.CalteBexApplication
import ru.caltebex.employee.MainActivity
import ru.caltebex.employee.stub.device.AndroidKeyStoreStandIn
import ru.caltebex.employee.stub.server.StubServer

/** Through the app: the notification permission prompt's device registration, and the region's live events. */
@RunWith(RobolectricTestRunner::class)
class EventsPushTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private lateinit var app: CalteBexApplication

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = StubServer.start(0)
        app = ApplicationProvider.getApplicationContext()
        runBlocking { app.repository.userStore.setApiUrl(server.baseUrl()) }
    }

    @After
    fun tearDown() {
        closeActivities()
        server.stop()
    }

    /** Runs the main looper until [done] holds (the jobs also run on IO threads). */
    private fun settle(done: () -> Boolean) = turnUntil(15_000, { "timed out; requests " + server.requests().map { it.path } }, done)

    @Test
    fun deniedPermissionRegistersTheDeviceAsDenied() {
        val activity = start(MainActivity::class.java).get()
        // Lets the first frame compose, which creates the view model fetched next.
        compose.waitForIdle()
        // The activity's view model, as the root composable got it.
        val vm = ViewModelProvider(activity)[MobileDashboardViewModel::class.java]
        settle { vm.stateFlow.value.stage == LoginStatus.Login }
        vm.signIn(server.baseUrl(), "ivanov", "ivanov-pass")
        settle { vm.stateFlow.value.selectedRegion != null && !vm.stateFlow.value.working }
        // As saving the first commute profile raises it (CoroutineBlock case 8).
        vm.stateFlow.update { it.copy(notificationPermissionPrompt = true) }
        compose.onNodeWithText("Не пропустить свой автобус").assertExists()
        compose.onNodeWithText("Разрешить").performClick()
        // Robolectric records the permission request the click triggered; its code and permissions
        // are fed back below with a denied result, as the system dialog would.
        val asked = shadowOf(activity).lastRequestedPermission
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // A stored device record means the registration round trip finished.
        settle { runBlocking { app.repository.userStore.getMobileDevice("employee") } != null }
        val registered = server.requests().last { it.method == "POST" && it.path.endsWith("mobile-devices") }
        assertTrue(registered.body, registered.body.contains("\"notification_permission_state\":\"denied\""))
        compose.onNodeWithText("Разрешить").assertDoesNotExist()
    }

    @Test
    fun streamEventRefreshesTheFeedAndMovesTheCursorThatARestartResumesFrom() {
        // This view model is not tied to an activity, so the test calls onStart and onStop itself.
        val vm = held(app.repository)
        // Runs EventQueryBlock for events:north on IO and casts the result to Long?, so null means
        // no cursor yet.
        val cursor = { runBlocking(Dispatchers.IO) { EventQueryBlock(app.repository, "events:north", null, 0).invoke(this) } as Long? }
        fun shown(id: String) = vm.stateFlow.value.notifications.items.any { it.notificationId == id }
        fun streams() = server.requests().filter { it.path.endsWith("/events") }
        vm.onStart()
        settle { vm.stateFlow.value.stage == LoginStatus.Login }
        vm.signIn(server.baseUrl(), "ivanov", "ivanov-pass")
        settle { streams().isNotEmpty() }
        Thread.sleep(200) // the server takes the stream's starting point
        val first = server.publishNotification("north", "Задержка", "Автобус задерживается", "warning")
        settle { shown(first) && cursor() != null }
        val kept = cursor()!!
        // The second event is published while stopped, so it can only arrive through the restarted
        // stream.
        vm.onStop()
        val second = server.publishNotification("north", "Отмена", "Рейс отменён", "critical")
        vm.onStart()
        settle { shown(second) }
        // The restarted stream's query must end with the cursor kept after the first event.
        assertTrue(streams().last().query, streams().last().query.endsWith("&last_event_id=$kept"))
        assertTrue(cursor()!! > kept)
    }
}
