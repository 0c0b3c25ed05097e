// Facades (not app code) over the Kotlin standard library for the compiled browse load
// (BrowseLoader): the names it calls, each handing on to the real stdlib member.
package unnamed

/** kotlin.coroutines.Continuation as the compiled code writes it, without a type argument. */
typealias Continuation = kotlin.coroutines.Continuation<Any?>

/** kotlin.coroutines.intrinsics: the marker a suspending call returns. */
object CoroutineSingletons {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

/** kotlin.Result: the failure of a result kept as Any? (null when it is a value). */
object ResultErrors {
    @JvmStatic fun exceptionOrNull(result: Any?): Throwable? = (result as? Result<*>)?.exceptionOrNull()
}

/** kotlin's error(): IllegalStateException. */
object Errors {
    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)
    @JvmStatic fun fail(message: String): Nothing = error(message)
    @JvmStatic fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
    /** require's failure: IllegalArgumentException. */
    @JvmStatic fun report(message: String): Nothing = throw IllegalArgumentException(message)
}

/**
 * kotlin.coroutines.jvm.internal.SuspendLambda under the name BrowseLoader extends (the stdlib
 * class is internal to Kotlin callers): the same resume loop. invokeSuspend gets the result as the
 * stdlib hands it (the value, or the failure), and the lambda's own result or failure goes to the
 * completion once it no longer suspends.
 */
abstract class SuspendLambda2(val arity: Int, private val completion: Continuation?) : Continuation {
    abstract fun invokeSuspend(result: Any?): Any?

    override val context: kotlin.coroutines.CoroutineContext get() = completion!!.context

    override fun resumeWith(result: Result<Any?>) {
        val outcome: Result<Any?> = try {
            val value = invokeSuspend(result.exceptionOrNull()?.let { ResultFailure.of(it) } ?: result.getOrNull())
            if (value === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (failure: Throwable) {
            Result.failure(failure)
        }
        completion!!.resumeWith(outcome)
    }
}
