package unnamed

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import ru.caltebex.employee.CalteBexApplication
import ru.caltebex.employee.MainActivity
import ru.caltebex.employee.core.model.StopBoardResponse
import ru.caltebex.employee.stub.device.AndroidKeyStoreStandIn
import ru.caltebex.employee.stub.server.StubServer

/** The https://app.example/app/… links that MainActivity receives while the main screen is shown. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = StubServer.start(0)
        // Frames come as the test turns the clock: with no Compose rule here, a progress indicator's
        // frames would otherwise run inline one after another, the clock racing past the app's timeouts.
        ShadowChoreographer.setPostFrameCallbackDelay(16)
    }

    @After
    fun tearDown() {
        closeActivities()
        ShadowChoreographer.setPostFrameCallbackDelay(0)
        server.stop()
    }

    @Test
    fun eachLinkOpensItsTabOrStop() {
        val app = ApplicationProvider.getApplicationContext<CalteBexApplication>()
        runBlocking { app.repository.userStore.setApiUrl(server.baseUrl()) }
        val activity = start(MainActivity::class.java)
        turnMainLooper() // the first frame composes the app, which makes its view model
        val vm = ViewModelProvider(activity.get())[MobileDashboardViewModel::class.java]
        settle(vm) { it.stage == LoginStatus.Login }
        vm.signIn(server.baseUrl(), "ivanov", "ivanov-pass")
        settle(vm) { it.stage == LoginStatus.Main && !it.working }
        val open = { path: String -> activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/app/$path"))) }
        for ((section, tab) in listOf("journey" to ScreenMode.Today, "events" to ScreenMode.Events, "profile" to ScreenMode.Profile)) {
            open("$section/x")
            settle(vm) { it.selectedTab == tab }
        }
        open("stops/n-gate")
        settle(vm) { (it.stopBoard?.data as? StopBoardResponse)?.stopId == "n-gate" }
    }
}
