package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/**
 * The view model's task scope for one signed-in user and region. Every job runs as a [KeyedTask]
 * keyed by the [current] snapshot: once the user or region changes, or the scope is reset or
 * cancelled, a job still running drops its results.
 */
class TaskRunner(parent: CoroutineScope) : TaskAction {
    private val parentContext = parent.coroutineContext

    @JvmField
    var scope: CoroutineScope = childScope()

    @JvmField
    var current: SessionSnapshot? = null

    private fun childScope(): CoroutineScope = ViewScope(parentContext + SupervisorJob(parentContext.job))

    /** Runs [block] with a KeyedTask for the snapshot current now (CoroutineBlock case 11). */
    fun launch(block: suspend (Any?) -> Any?): Job {
        val spec = TaskSpec(current?.key ?: "")
        return scope.launch { CoroutineBlock(spec, block, this@TaskRunner, null, 11).invoke(this) }
    }

    /** Cancels every job of the scope and starts a new one for the next snapshot. */
    fun reset() {
        scope.cancel()
        scope = childScope()
    }

    /** Cancels every job of the scope and forgets the snapshot. */
    fun cancel() {
        scope.cancel()
        current = null
    }

    override fun isCurrent(key: String): Boolean {
        val snapshot = current ?: return false
        return snapshot.key == key && snapshot.job.job?.isActive == true
    }
}
