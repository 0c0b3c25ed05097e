package unnamed

import android.content.ActivityNotFoundException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal suspend fun runLoginAction(action: AuthSource, token: Long, scope: CoroutineScope) {
    action.handler(scope, Timestamp(token))
}

internal suspend fun runLoginSync(context: SyncContext) {
    // The timestamp read here identifies this run; if it changes while a call suspends, a newer
    // run has started and this run drops its result.
    val token = context.timestamp
    val localData = context.repository.userStore.getCurrentUserId()

    if (token != context.timestamp) {
        return
    }

    val flow = context.stateFlow
    // Retries until the copy is applied to an unchanged value, so a concurrent state update is
    // never overwritten.
    while (true) {
        val currentValue = flow.value
        val isSuccess = flow.compareAndSet(currentValue, currentValue.copy(configuredServerUrl = localData))
        if (isSuccess) {
            break
        }
    }

    val failure = try {
        val stopBoard = context.repository.refreshSession()
        if (token == context.timestamp) {
            context.regionSelectionController.render(stopBoard)
        }
        // Success returns here, so the code below only runs with a caught failure.
        return
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        error
    }

    if (token != context.timestamp) {
        return
    }

    // A failure with code 0 falls back to the second source
    val stopBoard = if (failure is ApiException && failure.code == 0) {
        try {
            context.repository.fetchStopBoard()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            null
        }
    } else {
        null
    }

    if (token != context.timestamp) {
        return
    }

    if (stopBoard != null) {
        context.regionSelectionController.render(stopBoard)
        return
    }

    while (true) {
        val currentValue = flow.value
        // A 401 shows the login screen without an error message; other failures are mapped for
        // display.
        val isSuccess = flow.compareAndSet(
            currentValue,
            currentValue.copy(
                authScreen = AuthScreen.Login,
                operationTimeout = false,
                userError = if (failure is ApiException && failure.code == 401) null else MessageMapper.map(failure)
            )
        )
        if (isSuccess) {
            break
        }
    }
}

internal suspend fun runUniLogin(context: SyncContext, token: Long, openUrl: (String) -> Unit) {
    val failure = try {
        val loginUrl = context.repository.api.auth.createUniLoginUrl()
        // Checked before opening the URL so a superseded run never launches the browser.
        if (token != context.timestamp) {
            return
        }
        openUrl(loginUrl)
        val flow = context.stateFlow
        while (true) {
            val currentValue = flow.value
            val isSuccess = flow.compareAndSet(currentValue, currentValue.copy(operationTimeout = false))
            if (isSuccess) {
                break
            }
        }
        return
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        error
    }

    if (token != context.timestamp) {
        return
    }

    val uiMessage = if (failure is ApiException) {
        MessageMapper.map(failure)
    } else if (failure is ActivityNotFoundException) {
        UiMessage("Для входа через UNI нужен браузер")
    } else {
        UiMessage("Не удалось начать вход через UNI")
    }

    val flow = context.stateFlow
    while (true) {
        val currentValue = flow.value
        val isSuccess = flow.compareAndSet(
            currentValue,
            currentValue.copy(
                operationTimeout = false,
                userError = uiMessage
            )
        )
        if (isSuccess) {
            break
        }
    }
}
