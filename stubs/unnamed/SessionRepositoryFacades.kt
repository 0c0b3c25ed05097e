// Facades and placeholders that keep the non-network cases of the merged SessionRepository
// compiling (not app code):
// - BidiRun / lineForOffset: Compose UI text's internal LayoutHelper.BidiRun and
//   LayoutCompat.getLineForOffset, which the Layout case (androidx.compose.ui.text.android.LayoutHelper) uses.
// - DetailsApi, RouteUiState, RouteSelection, ErrorFilter, MapPoint, RegionLoadTask:
//   PLACEHOLDERS for the route/map controller case (area 6), declared only with the members that case
//   reads, until that area joins it (the view model passes AppUiState there; see GAPS area 4/6).
package unnamed

import android.text.Layout
import kotlinx.coroutines.Job

class BidiRun(val start: Int, val end: Int, val isRtl: Boolean)

/** The line of [offset]; an upstream offset at a line start belongs to the line before. */
fun lineForOffset(layout: Layout, offset: Int, upstream: Boolean): Int {
    if (offset <= 0) return 0
    if (offset >= layout.text.length) return layout.lineCount - 1
    val line = layout.getLineForOffset(offset)
    return if (upstream && line > 0 && layout.getLineStart(line) == offset) line - 1 else line
}

interface DetailsApi {
    suspend fun fetchDetails(id: String): Any?
}

/** The view model's requireSignIn reference, as the route controller case reads it. */
typealias ErrorFilter = (Any?) -> Any?

fun ErrorFilter.matches(error: Throwable): Boolean = invoke(error) as Boolean

interface MapPoint {
    val id: String
    fun isActive(): Boolean
}

data class RouteSelection(val details: Any?, val loadedAt: String?)

data class RouteUiState(
    val regionAccess: Any?,
    val selectedRouteId: String?,
    val selectedStopId: String?,
    val isRefreshing: Boolean,
    val accessError: String?,
    val selection: RouteSelection?,
    val mode: ScreenMode,
    val isServerUnavailable: Boolean,
)

class RegionLoadTask(vararg args: Any?) : suspend (Any?) -> Any? {
    override suspend fun invoke(task: Any?): Any? = Unit
}
