package unnamed

import ru.caltebex.employee.core.model.PushPreferences

/** A region's notification data as AppComponent (api, dao, loader) serves it. */
interface RegionApi {
    /** The region's push preferences. */
    suspend fun requestRegion(regionId: String): Any?

    /** The region's notification feed through the cache-then-network loader (a LoadedData). */
    suspend fun fetchRegionData(regionId: String): Any?
}

/** Notification actions as AppComponent (api, dao, loader) sends them. */
interface PushApi {
    /** Marks the notification read. */
    suspend fun ackNotification(regionId: String, notificationId: String): Any?

    /** Saves the region's push preferences; the answer is the saved preferences. */
    suspend fun registerPushToken(regionId: String, preferences: PushPreferences): Any?
}
