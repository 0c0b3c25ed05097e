/*
 * Sign-in flows that share one SyncContext. Each run holds a token and checks it against
 * context.timestamp after every suspending step, so a run that a newer one has replaced drops its
 * result without touching state. UI state lives in context.stateFlow and changes through
 * compareAndSet loops or update. A successful run hands the loaded user or stop board to
 * regionSelectionController. A failed one clears working and stores a UiMessage. The classes wrap
 * these functions as suspend lambdas.
 */
package unnamed

import android.content.ActivityNotFoundException
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.update

/**
 * The token is read from context.timestamp on entry, so this restore counts as current only until
 * the timestamp moves.
 */
internal suspend fun runLoginSync(context: SyncContext) {
    val token = context.timestamp
    val localData = context.repository.userStore.getApiUrl()

    // Reading the stored URL suspends, and a newer run may have started meanwhile.
    if (token != context.timestamp) {
        return
    }

    val flow = context.stateFlow
    // The loop retries until the copy is written over the same value it was built from, so a write
    // made in between by another writer is not lost.
    while (true) {
        val currentValue = flow.value
        val isSuccess = flow.compareAndSet(currentValue, currentValue.copy(configuredServerUrl = localData))
        if (isSuccess) {
            break
        }
    }

    // A success returns from the whole function inside the try, so failure only ever holds a
    // caught exception. Cancellation is rethrown rather than treated as a failed restore.
    val failure = try {
        val stopBoard = context.repository.refreshSession()
        if (token == context.timestamp) {
            context.regionSelectionController.invoke(stopBoard)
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

    // A failure with code 0 falls back to the second source
    val stopBoard = if (failure is ApiException && failure.code == 0) {
        // If the fallback fetch fails too, stopBoard stays null and the run ends on the sign-in
        // screen with the first failure's message.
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
        context.regionSelectionController.invoke(stopBoard)
        return
    }

    while (true) {
        val currentValue = flow.value
        // An HTTP 401, such as a session that has expired, returns to the sign-in screen with no
        // message. Every other failure is mapped by ErrorMapper.
        val isSuccess = flow.compareAndSet(
            currentValue,
            currentValue.copy(
                stage = LoginStatus.Login,
                working = false,
                message = if (failure is HttpError && failure.status == 401) null else ErrorMapper.toUiMessage(failure)
            )
        )
        if (isSuccess) {
            break
        }
    }
}

/**
 * The caller supplies the token. The URL is opened only if the run is still current, and working
 * is cleared only after openUrl returns.
 */
internal suspend fun runUniLogin(context: SyncContext, token: Long, openUrl: (String) -> Unit) {
    val failure = try {
        val loginUrl = context.repository.api.auth.createUniLoginUrl()
        if (token != context.timestamp) {
            return
        }
        openUrl(loginUrl)
        val flow = context.stateFlow
        while (true) {
            val currentValue = flow.value
            val isSuccess = flow.compareAndSet(currentValue, currentValue.copy(working = false))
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

    // An ApiException uses the mapped server message. Failing to open the page, shown by
    // ActivityNotFoundException, gets a fixed browser message, and anything else gets a generic
    // one.
    val uiMessage = if (failure is ApiException) {
        ErrorMapper.toUiMessage(failure)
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
                working = false,
                message = uiMessage
            )
        )
        if (isSuccess) {
            break
        }
    }
}

/**
 * Password sign-in for run [token] of [context] (the sign-in screen's other action): the server
 * address entered is stored first, then the user signs in and continues as after a restore.
 */
internal suspend fun runPasswordLogin(context: SyncContext, token: Long, serverUrl: String, login: String, password: String) {
    val repository = context.repository
    val failure = try {
        // The address is stored before sign-in is tried, so it stays stored even when sign-in
        // fails.
        repository.userStore.setApiUrl(serverUrl)
        repository.api.authRetrier.signIn(login, password)
        val user = repository.refreshSession()
        if (token == context.timestamp) {
            // The value read back from userStore, not serverUrl, is what the state shows.
            val storedUrl = repository.userStore.getApiUrl()
            context.stateFlow.update { it.copy(configuredServerUrl = storedUrl) }
            context.regionSelectionController.invoke(user)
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
    // Unlike runLoginSync, this path leaves stage as it is and always sets a message, 401
    // included.
    context.stateFlow.update { it.copy(working = false, message = ErrorMapper.toUiMessage(failure)) }
}

/** Starts UNI sign-in for run [token] of [context], opening the sign-in page with [openUrl]. */
class LoginAction(
    private val context: SyncContext,
    private val token: Long,
    private val openUrl: (String) -> Any?,
    completion: Continuation<*>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? = runUniLogin(context, token) { openUrl(it) }
}

/** Start-up: restores the stored session (runLoginSync). */
class SessionStartTask(private val context: SyncContext, completion: Continuation<*>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? = runLoginSync(context)
}

/**
 * The UNI sign-in redirect came back: completes the sign-in with it, loads the user and continues
 * as after a restore. A failure returns to the sign-in screen with its message.
 */
class AuthCallbackTask(
    private val context: SyncContext,
    private val redirectUri: String,
    completion: Continuation<*>?,
    kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? {
        // This task takes its own token from the timestamp, like runLoginSync.
        val token = context.timestamp
        val failure = try {
            context.repository.api.authRetrier.refreshSession(redirectUri)
            val user = context.repository.refreshSession()
            if (token == context.timestamp) {
                context.regionSelectionController.invoke(user)
            }
            return Unit
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            error
        }
        // A stale run writes nothing, so it cannot replace the screen of a newer run.
        if (token == context.timestamp) {
            context.stateFlow.update {
                it.copy(stage = LoginStatus.Login, working = false, message = ErrorMapper.toUiMessage(failure))
            }
        }
        return Unit
    }
}

/** Runs [runPasswordLogin] for run [token] of [context]. */
class PasswordLoginAction(
    private val context: SyncContext,
    private val token: Long,
    private val serverUrl: String,
    private val login: String,
    private val password: String,
    completion: Continuation<*>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? = runPasswordLogin(context, token, serverUrl, login, password)
}
