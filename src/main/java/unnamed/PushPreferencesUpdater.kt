package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ru.caltebex.employee.core.model.NotificationFeed
import ru.caltebex.employee.core.model.PushPreferences

class PushPreferencesUpdater(
    private val owner: AppComponent,
    completion: Continuation<Any?>?,
    private val variant: Int,
) : suspend (Any?) -> Any? {
    /** Launched by the view model's task runner, which hands in the job's KeyedTask. */
    override suspend fun invoke(value: Any?): Any? {
        run(value as KeyedTask)
        return Unit
    }

    suspend fun run(scope: KeyedTask) {
        // The cast assumes owner.context is backed by a MutableStateFlow, otherwise it throws
        // ClassCastException.
        val stateFlow = owner.context as MutableStateFlow<AppUiState>
        // Variant 0 loads the notification feed and any other variant loads push preferences; both
        // write failures into the error field.
        when (variant) {
            0 -> scope.run(AppRequestBlock(owner, scope, null, 0))
                ?.onSuccess { value ->
                    val page = value as LoadedData<*>
                    // update may rerun this lambda when the state changes concurrently, so it must
                    // stay free of side effects.
                    stateFlow.update { state: AppUiState ->
                        state.copy(
                            notifications = page.data as NotificationFeed,
                            notificationsFromCache = page.isStale
                        )
                    }
                }
                ?.onFailure { error -> stateFlow.update { state: AppUiState ->
                    // Some failures also reset the feed to an empty one
                    if (ErrorClassifier.clearsFeed(error)) {
                        // The from-cache flag is cleared too, so the emptied feed is not marked as
                        // cached.
                        state.copy(
                            notifications = NotificationFeed(),
                            notificationsFromCache = false,
                            message = ErrorMapper.toUiMessage(error)
                        )
                    } else {
                        // Other failures keep the current feed and only set the error.
                        state.copy(
                            message = ErrorMapper.toUiMessage(error)
                        )
                    }
                } }
            else -> scope.run(AppRequestBlock(owner, scope, null, 1))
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
                        message = ErrorMapper.toUiMessage(
                            error
                        )
                    )
                } }
        }
    }
}
