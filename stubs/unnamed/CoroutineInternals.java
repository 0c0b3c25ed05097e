// Access for MergedLibraryCaseFacades.kt to a Kotlin stdlib class that is internal (Kotlin outside
// the stdlib cannot name it; the compiled code constructs it directly). Not app code.
package unnamed;

import kotlin.coroutines.CoroutineContext;

final class CoroutineInternals {
    private CoroutineInternals() {
    }

    /** new kotlin.coroutines.CombinedContext(left, element). */
    static CoroutineContext combined(CoroutineContext left, CoroutineContext.Element element) {
        return new kotlin.coroutines.CombinedContext(left, element);
    }
}
