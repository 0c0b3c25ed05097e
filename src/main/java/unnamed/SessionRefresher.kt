/*
 * Runs one of three suspend actions on a SessionController, picked by variant. Variant 0 opens it,
 * and 1 awaits startup completion, then collects conflated settings changes. Any other value
 * returns the latest result if it is completed, else prepares and loads.
 */
package unnamed

import kotlinx.coroutines.flow.conflate

public class SessionRefresher(
    private val owner: SessionController,
    private val variant: Int,
) : suspend (Any?) -> Any? {
    public override suspend operator fun invoke(receiver: Any?): Any? {
        when (variant) {
            0 -> {
                owner.open()
                return Unit
            }

            1 -> {
                (owner.startup.completion as CompletionSignal).await()
                owner.settings().changes.conflate().collect(ChangeCollector(2, owner))
                return Unit
            }

            else -> {
                val results = owner.results
                if (results.latest() is CompletedResult) {
                    return results.latest()
                }
                try {
                    owner.prepare()
                } catch (e: Throwable) {
                    // A prepare failure is returned as a FailedResult instead of being thrown.
                    return FailedResult(e, -1)
                }
                return owner.load(false)
            }
        }
    }
}
