package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.StateFlow

/**
 * The request a PushPreferencesUpdater runs for the selected region through the repository's
 * notification API (AppComponent): variant 0 loads the notification feed (a LoadedData, from the
 * cache when the server fails), variant 1 the push preferences.
 */
class AppRequestBlock(
    private val owner: AppComponent,
    private val scope: KeyedTask,
    completion: Continuation<Any?>?,
    private val variant: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val repository = owner.preferences as MobileSessionRepository
        val region = (owner.context as StateFlow<AppUiState>).value.selectedRegion
            ?: throw IllegalStateException("Регион не выбран")
        return when (variant) {
            0 -> repository.notifications.fetchRegionData(region.regionId)
            else -> repository.notifications.requestRegion(region.regionId)
        }
    }
}

/** Failures after which a shown notification feed is emptied: access to the region was refused. */
object ErrorClassifier {
    @JvmStatic
    fun clearsFeed(error: Throwable): Boolean = error is HttpError && error.status == 403
}
