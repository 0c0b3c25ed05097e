package unnamed

import kotlin.coroutines.Continuation
import ru.caltebex.employee.core.model.MeResponse

/**
 * The cache scope the loader (SingleFlightSource) keys its rows by: the server address and the
 * signed-in user, so one user's cached data is never served to another.
 */
class AuthTokenSource(
    private val store: SessionRepository,
    private val api: MobileApiService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> String {
    override suspend fun invoke(): String {
        val userId = store.getCachedMe()?.let { api.json.decodeFromString(MeResponse.serializer(), it).userId }
        return store.getApiUrl() + "#" + userId.orEmpty()
    }
}
