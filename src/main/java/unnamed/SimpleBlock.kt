package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.SharingCommand

/**
 * Merged one-argument suspend lambdas: kind 2 empties the auth preferences at logout
 * (CoroutineBlock case 17); kind 4 is the shared-flow start's "not yet START" check (case 5).
 */
class SimpleBlock(arity: Int, completion: Any?, private val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? = when (kind) {
        2 -> (value as MutablePreferences).clear()
        else -> value !== SharingCommand.START
    }
}
