package unnamed

import android.app.Activity
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds for the view model's state (its jobs also run on IO threads). */
fun settle(vm: MobileDashboardViewModel, done: (AppUiState) -> Boolean) {
    val until = System.currentTimeMillis() + 20_000
    while (!done(vm.stateFlow.value)) {
        check(System.currentTimeMillis() < until) { vm.stateFlow.value.toString() }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

private val started = mutableListOf<ActivityController<*>>()

/** Creates, starts and resumes the activity; [closeActivities] destroys it after the test. */
fun <T : Activity> start(type: Class<T>): ActivityController<T> = Robolectric.buildActivity(type).setup().also { started += it }

/**
 * Destroys the activities the test started, which also ends their view models' jobs: a live one
 * would keep the next test's Compose from getting idle and call its server.
 */
fun closeActivities() {
    started.forEach { it.pause().stop().destroy() }
    started.clear()
    shadowOf(Looper.getMainLooper()).idle()
}
