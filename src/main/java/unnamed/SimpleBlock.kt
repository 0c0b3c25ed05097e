package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.SharingCommand

/**
 * Merged one-argument suspend lambdas: kind 2 removes the session's auth preferences at logout
 * (CoroutineBlock case 17), keeping the server address and the installation's device id; kind 4 is
 * the shared-flow start's "not yet START" check (case 5).
 */
class SimpleBlock(arity: Int, completion: Any?, private val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? = when (kind) {
        2 -> (value as MutablePreferences).run {
            val kept = setOf(SessionRepository.API_URL_KEY, SessionRepository.DEVICE_INSTANCE_ID_KEY)
            asMap().keys.filter { it !in kept }.forEach { remove(it) }
        }
        else -> value !== SharingCommand.START
    }
}
