package unnamed

import kotlin.coroutines.Continuation
import ru.caltebex.employee.core.model.CommuteProfileList

/** StopBoardLoader's profile load, the remote side: the region's commute profiles (kind 6). */
class RegionQueryTask(
    private val source: CommuteProfileApi,
    private val regionId: String,
    completion: Continuation<Any?>?,
    kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = source.loadSnapshot(regionId)
}

/** The cache side (kind 14): the region's cached profile list (DatabaseTask 15), as stale data, or null. */
class RegionFetchTask(kind: Int, private val source: CommuteProfileApi, private val regionId: String) :
    (CacheKeys, Long) -> LoadedData<Any?>? {
    override fun invoke(keys: CacheKeys, now: Long): LoadedData<Any?>? {
        val dao = source.store as PendingCommandDao
        val row = Transactions.runInTransaction(dao.database, true, false, DatabaseTask(keys.of(regionId, ""), 15)) as CommuteProfileCache?
            ?: return null
        val list = (source.service as MobileApiService).json.decodeFromString(CommuteProfileList.serializer(), row.payload)
        return LoadedData(list, row.receivedAtEpochMs, true, null)
    }
}
