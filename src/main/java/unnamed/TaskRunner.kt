package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/**
 * The view model's task scope for one signed-in user and region (named Session in GAPS; the auth
 * session is [Session]). Every job
 * runs as a [KeyedTask] keyed by the [current] snapshot: once the user or region changes, or the
 * scope is reset or cancelled, a job still running drops its results.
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

/** The user and region a TaskRunner's jobs run for, with the scope job they run under. */
class SessionSnapshot(@JvmField val userId: String?, @JvmField val regionId: String, @JvmField val job: JobRef) {
    val key: String get() = "$userId/$regionId"
}

/** The scope job of a TaskRunner at the time a snapshot was taken. */
class JobRef(@JvmField val job: Job?)

/** Answers whether a task started for [key] still belongs to the current snapshot. */
interface TaskAction {
    fun isCurrent(key: String): Boolean
}

/** The key a task was launched with. */
class TaskSpec(@JvmField val key: Any?)

/** A task's "still current" check: its job is active and the owner still has its key. */
class TaskCallback(private val action: TaskAction, private val spec: TaskSpec, private val job: Job?, kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = job?.isActive != false && action.isCurrent(spec.key as String)
}

/**
 * One launched job's handle on its session: [run] gives the block's result, or null when the
 * session moved on before or while it ran (the result is then dropped).
 */
class KeyedTask(@JvmField val key: String, private val current: () -> Boolean) {
    fun isCurrent(): Boolean = current()

    suspend fun run(block: suspend () -> Any?): Result<Any?>? {
        if (!isCurrent()) {
            return null
        }
        val result = try {
            Result.success(block())
        } catch (error: kotlinx.coroutines.CancellationException) {
            throw error
        } catch (error: Throwable) {
            Result.failure(error)
        }
        return if (isCurrent()) result else null
    }
}
