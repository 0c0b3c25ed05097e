package unnamed

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** Runs the main looper's tasks of the next 20 ms, the clock moving on as on a device (frames that wait for it come). */
fun turnMainLooper() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

/**
 * Turns the main looper until [done] holds (the app's jobs also run on IO threads and come back to
 * it); after [timeoutMs] it fails with what [report] says.
 */
fun turnUntil(timeoutMs: Long, report: () -> Any?, done: () -> Boolean) {
    val until = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < until) { report().toString() }
        turnMainLooper()
        Thread.sleep(20)
    }
}

/** Runs the main looper until [done] holds for the view model's state. */
fun settle(vm: MobileDashboardViewModel, done: (AppUiState) -> Boolean) =
    turnUntil(20_000, { vm.stateFlow.value }) { done(vm.stateFlow.value) }

private val started = mutableListOf<ActivityController<*>>()

/** Creates, starts and resumes the activity; [closeActivities] destroys it after the test. */
fun <T : Activity> start(type: Class<T>): ActivityController<T> = Robolectric.buildActivity(type).setup().also { started += it }

private val stores = mutableListOf<ViewModelStore>()

/** The app's view model over [repository], held as an activity holds it; [closeActivities] clears it. */
fun held(repository: MobileSessionRepository): MobileDashboardViewModel {
    val factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(MobileDashboardViewModel(repository))!!
    }
    return ViewModelProvider(ViewModelStore().also { stores += it }, factory)[MobileDashboardViewModel::class.java]
}

/**
 * Destroys the activities the test started and clears the view models it held, which ends their
 * jobs: a live one would keep the next test's Compose from getting idle and call its server. The
 * auth preferences (one store for the whole run) are emptied, so no saved region reaches the next test.
 */
fun closeActivities() {
    started.forEach { it.pause().stop().destroy() }
    started.clear()
    stores.forEach { it.clear() }
    stores.clear()
    turnMainLooper()
    runBlocking { ApplicationProvider.getApplicationContext<Context>().dataStore.edit { it.clear() } }
}

/** The map of the first MapView in [activity]'s view tree (the map stand-in keeps its style and sources). */
fun mapIn(activity: Activity): MapLibreMap {
    fun find(view: View): MapView? = view as? MapView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    var map: MapLibreMap? = null
    find(activity.window.decorView)!!.getMapAsync { map = it }
    return map!!
}

/** The [key] property of each feature of a GeoJSON feature collection. */
fun ids(geoJson: String, key: String) = Json.parseToJsonElement(geoJson).jsonObject["features"]!!.jsonArray
    .map { it.jsonObject["properties"]!!.jsonObject[key]!!.jsonPrimitive.content }
