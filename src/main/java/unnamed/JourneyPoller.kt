package unnamed

import java.time.Duration
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import ru.caltebex.employee.core.model.JourneyView

public class JourneyPoller(
    private val repository: RegionController,
    private val journeyId: String,
    private val startRevision: Long,
) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        val state = repository.state
        var failures = 0
        while (scope.isActive) {
            state.update { it.copy(isLoading = true) }
            val requestedAt = repository.clock()
            try {
                // Each attempt is capped at 10000 ms; a timeout is caught below as a retryable
                // failure, not as cancellation.
                val current: JourneyView = withTimeout(10000L, JourneyRequest(repository, journeyId, 21))
                // The journey or revision changed while waiting, so this response is dropped and
                // polling stops.
                if (!repository.matches(journeyId, startRevision)) return
                val displayed = state.value.view
                // A failed require is handled below as an unreadable response: data is marked
                // invalid and the request retried.
                require(current.meta.regionId == journeyId)
                require(current.context.selectionRevision >= repository.requiredRevision)
                if (displayed != null) {
                    // Never replace the shown data with an older selection or profile
                    require(current.context.selectionRevision >= displayed.context.selectionRevision)
                    if (current.context.profileId == displayed.context.profileId) {
                        require((current.context.profileVersion ?: -1) >= (displayed.context.profileVersion ?: -1))
                    }
                }

                // Lifetime ends at the earlier expiry; if both are null, min() throws and the
                // attempt counts as an unreadable response.
                val validUntil = listOfNotNull(
                    current.meta.validUntil,
                    current.result.presentation.actionValidUntil,
                ).map { Instant.parse(it) }.min()
                val lifetimeMs = Duration.between(Instant.parse(current.meta.asOf), validUntil).toMillis()
                // Lifetime comes from server times but is counted from the local request time,
                // e.g. asOf +0 s and validUntil +30 s give 30000 ms from requestedAt.
                val validity = ValidityWindow(requestedAt, lifetimeMs)
                val stillValid = validity.remainingMs(repository.clock()) > 0L
                repository.validity = validity
                val notice = if (stillValid) {
                    null
                } else {
                    "\u041e\u0442\u0432\u0435\u0442 \u043f\u0440\u0438\u0448\u0451\u043b \u0441\u043b\u0438\u0448\u043a\u043e\u043c \u043f\u043e\u0437\u0434\u043d\u043e. \u041e\u0431\u043d\u043e\u0432\u043b\u044f\u0435\u043c \u0434\u0430\u043d\u043d\u044b\u0435."
                }
                state.value = JourneyState(
                    view = current,
                    isValid = stillValid,
                    error = notice,
                    label = state.value.label,
                )
                // Only one expiry watcher runs, always for the latest window.
                repository.syncJob?.cancel()
                repository.syncJob = repository.scope.launch(
                    block = ExpiryWatcher(validity, repository, journeyId, startRevision),
                )
            } catch (e: Exception) {
                // Real cancellation propagates; only timeouts are handled as failures.
                if (e is CancellationException && e !is TimeoutCancellationException) throw e
                if (!repository.matches(journeyId, startRevision)) return
                if (e is ApiException) {
                    val code = e.code
                    // 401 stops polling via onUnauthorized; 403 leaves only an error state and
                    // also stops.
                    if (code == 401 || code == 403) {
                        repository.setAccessDenied(true)
                        if (code == 401) {
                            repository.onUnauthorized()
                            return
                        }
                        state.value = JourneyState(
                            error = "\u0414\u043e\u0441\u0442\u0443\u043f \u043a \u043f\u043e\u0435\u0437\u0434\u043a\u0435 \u0432 \u044d\u0442\u043e\u043c \u0440\u0435\u0433\u0438\u043e\u043d\u0435 \u0437\u0430\u043a\u0440\u044b\u0442.",
                        )
                        return
                    }
                }
                // API errors and timeouts keep isValid as it was.
                if (e !is ApiException && e !is TimeoutCancellationException) {
                    state.update { it.copy(isValid = false) }
                }
                state.update {
                    it.copy(
                        isLoading = false,
                        error = when (e) {
                            is ApiException -> e.displayMessage
                            is TimeoutCancellationException ->
                                "\u0421\u0435\u0440\u0432\u0435\u0440 \u043d\u0435 \u043e\u0442\u0432\u0435\u0442\u0438\u043b \u0432\u043e\u0432\u0440\u0435\u043c\u044f. \u041f\u043e\u0432\u0442\u043e\u0440\u044f\u0435\u043c \u0437\u0430\u043f\u0440\u043e\u0441."
                            else ->
                                "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u0440\u043e\u0447\u0438\u0442\u0430\u0442\u044c \u043e\u0442\u0432\u0435\u0442 \u043e \u043f\u043e\u0435\u0437\u0434\u043a\u0435. \u041f\u043e\u0432\u0442\u043e\u0440\u044f\u0435\u043c \u0437\u0430\u043f\u0440\u043e\u0441."
                        },
                    )
                }
            }

            // Consecutive failures, capped at 4 so the backoff stops growing.
            failures = if (state.value.error == null) 0 else minOf(failures + 1, 4)
            // Without a validity window the data counts as expired.
            val remaining = repository.validity?.remainingMs(repository.clock()) ?: 0L
            if (remaining == 0L) {
                state.update { it.copy(isValid = false) }
            }
            // Back off after failures, otherwise poll shortly before the data expires
            val pause = if (failures == 0) {
                (remaining - 1000L).coerceIn(250L, 5000L)
            } else {
                minOf(1000L shl (failures - 1), 5000L)
            }
            delay(pause)
        }
    }
}
