package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ru.caltebex.employee.core.model.NotificationFeed
import ru.caltebex.employee.core.model.PushPreferences

class PushPreferencesUpdater(
    private val owner: AppStore,
    private val variant: Int,
) {
    suspend fun run(scope: RequestScope) {
        // The cast assumes owner.state is backed by a MutableStateFlow, otherwise it throws
        // ClassCastException.
        val stateFlow = owner.state as MutableStateFlow<AppUiState>
        // Variant 0 loads the notification feed and any other variant loads push preferences; both
        // write failures into the error field.
        when (variant) {
            0 -> scope.execute(AppRequestBlock(owner, scope, null, 0))
                ?.onSuccess { value ->
                    val page = value as LoadedData<*>
                    // update may rerun this lambda when the state changes concurrently, so it must
                    // stay free of side effects.
                    stateFlow.update { state: AppUiState ->
                        state.copy(
                            notificationFeed = page.data as NotificationFeed,
                            notificationFeedComplete = page.isStale
                        )
                    }
                }
                ?.onFailure { error -> stateFlow.update { state: AppUiState ->
                    // Some failures also reset the feed to an empty one
                    if (ErrorClassifier.clearsFeed(error)) {
                        // The completeness flag is cleared too, so the emptied feed is not marked
                        // complete.
                        state.copy(
                            notificationFeed = NotificationFeed(),
                            notificationFeedComplete = false,
                            error = ErrorMapper.describe(error)
                        )
                    } else {
                        // Other failures keep the current feed and only set the error.
                        state.copy(
                            error = ErrorMapper.describe(error)
                        )
                    }
                } }
            else -> scope.execute(AppRequestBlock(owner, scope, null, 1))
                ?.onSuccess { value ->
                    val preferences = value as PushPreferences
                    stateFlow.update { state: AppUiState ->
                        state.copy(
                            pushPreferences = preferences
                        )
                    }
                }
                ?.onFailure { error -> stateFlow.update { state: AppUiState ->
                    state.copy(
                        error = ErrorMapper.describe(
                            error
                        )
                    )
                } }
        }
    }
}
