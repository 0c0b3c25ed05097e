package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import ru.caltebex.employee.core.model.PushPreferences

// The bodies of the view model's acknowledgeNotification(String) and setPushCategory(String,
// boolean) (the Events screen's and the push settings' actions, ContentLambda): launched like
// PushPreferencesUpdater on the notification controller's (AppComponent's) task runner.

private fun AppComponent.repository(): MobileSessionRepository = preferences as MobileSessionRepository

private fun AppComponent.regionId(): String =
    (context as StateFlow<AppUiState>).value.selectedRegion?.regionId ?: throw IllegalStateException("Регион не выбран")

/** Marks the notification read at the server, then loads the feed again (PushPreferencesUpdater 0). */
class AcknowledgeNotificationTask(private val owner: AppComponent, private val notificationId: String) :
    suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? {
        val scope = value as KeyedTask
        val stateFlow = owner.context as MutableStateFlow<AppUiState>
        scope.run { owner.repository().notifications.ackNotification(owner.regionId(), notificationId) }
            ?.onSuccess { PushPreferencesUpdater(owner, null, 0).run(scope) }
            ?.onFailure { error -> stateFlow.update { it.copy(message = ErrorMapper.toUiMessage(error)) } }
        return Unit
    }
}

/**
 * Turns one push category on or off: the changed preferences are shown at once and marked saving,
 * then saved; the server's answer replaces them, and a failure puts the previous ones back.
 */
class SetPushCategoryTask(private val owner: AppComponent, private val category: String, private val enabled: Boolean) :
    suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? {
        val scope = value as KeyedTask
        val stateFlow = owner.context as MutableStateFlow<AppUiState>
        val previous = stateFlow.value.pushPreferences ?: return Unit
        val changed = previous.copy(categories = previous.categories + (category to enabled))
        stateFlow.update { it.copy(pushPreferences = changed, pushPreferencesSaving = true) }
        scope.run { owner.repository().notifications.registerPushToken(owner.regionId(), changed) }
            ?.onSuccess { saved ->
                stateFlow.update { it.copy(pushPreferences = saved as PushPreferences, pushPreferencesSaving = false) }
            }
            ?.onFailure { error ->
                stateFlow.update { it.copy(pushPreferences = previous, pushPreferencesSaving = false, message = ErrorMapper.toUiMessage(error)) }
            }
        return Unit
    }
}
