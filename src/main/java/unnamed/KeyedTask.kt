package unnamed

import kotlinx.coroutines.Job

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
