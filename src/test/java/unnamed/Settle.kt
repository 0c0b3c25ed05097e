package unnamed

import android.os.Looper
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
