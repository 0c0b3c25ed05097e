// TEMPORARY stand-in (not app code) for cases 3 and 4 of the merged UI class ComposeContentLambda
// (src/main/java/unnamed/ComposeContentLambda.java), the notification feed's cache writer that
// AppComponent.fetchRegionData hands to the loader, and case 4, the commute profile list's writer
// StopBoardLoader hands to it. That file joins the build with the Compose UI
// (its other cases need the Compose bridge); once it does, this file is deleted. Same write as its
// case 3: the feed under the region's cache key, contract "0.5.0", the latest createdAt by String
// order ("" for an empty feed), the load's time, the feed's JSON.
package unnamed

import ru.caltebex.employee.core.model.CommuteProfileList
import ru.caltebex.employee.core.model.NotificationFeed

class ComposeContentLambda(private val classId: Int, private val first: Any?, private val second: Any?) :
    (CacheKeys, Any?, Long) -> Any? {

    override fun invoke(keys: CacheKeys, value: Any?, version: Long): Any? {
        if (classId == 4) {
            // case 4: the region's commute profile list, contract "0.5.0", the load's time as text.
            val source = first as CommuteProfileApi
            val dao = source.store as PendingCommandDao
            val payload = (source.service as MobileApiService).json.encodeToString(CommuteProfileList.serializer(), value as CommuteProfileList)
            val entry = CommuteProfileCache(keys.of(second as String, ""), "0.5.0", version.toString(), version, null, payload)
            Transactions.runInTransaction(dao.database, false, true, DatabaseAction(0, dao, entry))
            return Unit
        }
        val holder = first as AppComponent
        val feed = value as NotificationFeed
        val dao = holder.keys as MapPackageDao
        val lastCreated = feed.items.map { it.createdAt }.maxOrNull() ?: ""
        val payload = (holder.preferences as MobileApiService).json.encodeToString(NotificationFeed.serializer(), feed)
        val entry = NotificationCache(keys.of(second as String, ""), "0.5.0", lastCreated, version, null, payload)
        Transactions.runInTransaction(dao.database, false, true, DatabaseAction(1, dao, entry))
        return Unit
    }
}
