package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * One load's result (also named z02, FeedResult). isStale is true when the value was read from the
 * local cache because the remote call failed; expiresAtMs is set by callers whose data expires.
 */
class LoadedData<out T>(
    val data: T,
    val fetchedAtMs: Long,
    val isStale: Boolean,
    val expiresAtMs: Long?,
)

/** Builds cache keys inside one scope (also named x02), so two scopes never share a row. */
class CacheKeys(@JvmField val scope: String) {
    fun of(first: String, second: String): String = "$scope|$first|$second"
}

/**
 * The cache-then-network loader (also named ContentHost, CacheStrategy, lt0). [scope] names whose
 * data is loaded (CalteBexApplication hands in AuthTokenSource); concurrent loads share one call of
 * it, and cache keys are built inside it, so one user's rows are never served to another. The
 * remote value is written to the cache and returned; when the remote call fails, the cached value is returned
 * instead, and when there is none (or it is no longer valid) the cached row is evicted and the
 * failure is rethrown. The cache callbacks run on the IO dispatcher, as Room requires.
 */
class SingleFlightSource(private val scope: suspend () -> String) {
    private val lock = Mutex()
    private var inFlight: Deferred<String>? = null

    private suspend fun currentScope(): String = coroutineScope {
        val flight = lock.withLock {
            inFlight?.takeIf { it.isActive } ?: async { scope() }.also { inFlight = it }
        }
        flight.await()
    }

    suspend fun load(
        fetch: suspend () -> Any?,
        read: (CacheKeys, Long) -> LoadedData<Any?>?,
        write: (CacheKeys, Any?, Long) -> Any?,
        evict: (CacheKeys) -> Any?,
    ): LoadedData<Any?> {
        val keys = CacheKeys(currentScope())
        val value = try {
            fetch()
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (failure: Exception) {
            val cached = withContext(Dispatchers.IO) { read(keys, System.currentTimeMillis()) }
            if (cached != null) {
                return cached
            }
            withContext(Dispatchers.IO) { evict(keys) }
            throw failure
        }
        val fetchedAt = System.currentTimeMillis()
        withContext(Dispatchers.IO) { write(keys, value, fetchedAt) }
        return LoadedData(value, fetchedAt, false, null)
    }
}
