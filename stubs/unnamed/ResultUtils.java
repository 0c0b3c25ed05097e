// Facade (not app code): library statics the compiled code reaches through the one name
// ResultUtils where its callers can't name the real member (Kotlin callers of kotlin.ResultKt and
// Result.Failure, a private androidx.tracing helper, Compose's internal updateChangedFlags). Each
// member hands on to the real library member or does what it does.
package unnamed;

import kotlin.Result;

public final class ResultUtils {
    private ResultUtils() {}

    /** Compose: the changed flags of a restart (androidx.compose.runtime.RecomposeScopeImplKt). */
    public static int updateChangedFlags(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** Kotlin: the exception of a result kept as Object (kotlin.Result.exceptionOrNull), or null for a value. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }

    /** Kotlin: rethrows the exception of a failed coroutine result (kotlin.ResultKt, which Kotlin callers cannot reach). */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** androidx.tracing: a section name cut to the 127 characters android.os.Trace takes (private in the library). */
    public static String truncateSectionName(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }

    /** Offset.packedValue of a position (0 for anything else). */
    public static long pack(Object offset) {
        return offset instanceof Long ? (Long) offset : 0L;
    }
}
