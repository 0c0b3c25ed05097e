package unnamed

import ru.caltebex.employee.core.model.NotificationFeed

/**
 * The notification feed's cache read for AppComponent.fetchRegionData (the loader's read step;
 * kind 13 is the only one the tree builds): the cached feed under the region's key, marked stale.
 */
class SelectorFunction(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val key: String,
) : (CacheKeys, Long) -> LoadedData<Any?>? {

    override fun invoke(keys: CacheKeys, now: Long): LoadedData<Any?>? {
        val component = owner as AppComponent
        val dao = component.keys as MapPackageDao
        val cached = Transactions.runInTransaction(dao.database, true, false, DatabaseTask(keys.of(key, ""), 16)) as NotificationCache?
            ?: return null
        val feed = (component.preferences as MobileApiService).json.decodeFromString(NotificationFeed.serializer(), cached.payload)
        return LoadedData(feed, cached.receivedAtEpochMs, true, null)
    }
}

/**
 * The notification feed's cache eviction for AppComponent.fetchRegionData (the loader's evict step;
 * kind 27 is the only one the tree builds): deletes the region's cached feed.
 */
class MergedFunction(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val key: String,
) : (CacheKeys) -> Any? {

    override fun invoke(keys: CacheKeys): Any? {
        val dao = (owner as AppComponent).keys as MapPackageDao
        return Transactions.runInTransaction(dao.database, false, true, DatabaseTask(keys.of(key, ""), 14))
    }
}
