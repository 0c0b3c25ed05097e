package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

// Rows of SpsDatabase's tables. Constructor order follows the row mappings in DatabaseTask; the
// tables themselves are created by SpsDatabaseOpenHelper.

/** Last dashboard of a region, with the ETag it came with (DatabaseTask 2). */
@Entity(tableName = "dashboard_cache")
class DashboardCache(
    @PrimaryKey val regionId: String,
    val contractVersion: String,
    val serverAsOf: String?,
    val receivedAtEpochMs: Long,
    val etag: String?,
    val payload: String,
)

/** A stop board under its cache key; usable until expiresAtEpochMs (DatabaseTask 10, 20). */
@Entity(tableName = "stop_board_cache")
class StopBoardCache(
    @PrimaryKey val cacheKey: String,
    val regionId: String,
    val stopId: String?,
    val contractVersion: String,
    val serverAsOf: String?,
    val receivedAtEpochMs: Long,
    val expiresAtEpochMs: Long,
    val etag: String?,
    val payload: String,
)

/** Notification feed, keyed by the loader's cache key in regionId (DatabaseTask 14, 16). */
@Entity(tableName = "notification_cache")
class NotificationCache(
    @PrimaryKey val regionId: String,
    val contractVersion: String,
    val serverAsOf: String?,
    val receivedAtEpochMs: Long,
    val etag: String?,
    val payload: String,
)

/** Commute profile list, keyed by the loader's cache key in regionId (DatabaseTask 11, 15). */
@Entity(tableName = "commute_profile_cache")
class CommuteProfileCache(
    @PrimaryKey val regionId: String,
    val contractVersion: String,
    val serverAsOf: String?,
    val receivedAtEpochMs: Long,
    val etag: String?,
    val payload: String,
)

/** Map package catalog and route layers, keyed like the caches above (DatabaseTask 13, 17). */
@Entity(tableName = "map_package_catalog")
class MapPackageCatalog(
    @PrimaryKey val regionId: String,
    val contractVersion: String,
    val serverAsOf: String?,
    val receivedAtEpochMs: Long,
    val etag: String?,
    val payload: String,
)

/** Sync position of a channel: its ETag and last event id (DatabaseTask 12). */
@Entity(tableName = "sync_metadata")
class SyncMetadata(
    @PrimaryKey val metadataKey: String,
    val regionId: String,
    val etag: String?,
    val lastEventId: Long?,
    val updatedAtEpochMs: Long,
)

/** A command kept until the server confirms it (DatabaseTask 9, 18, 19; ErrorRecord). */
@Entity(tableName = "pending_command")
class PendingCommand(
    @PrimaryKey val commandId: String,
    val regionId: String,
    val method: String,
    val path: String,
    @ColumnInfo(name = "canonicalBody") val body: String?,
    val idempotencyKey: String,
    val ifMatch: String?,
    val state: String,
    val attemptCount: Int,
    val nextAttemptAtEpochMs: Long,
    val createdAtEpochMs: Long,
    val lastProblem: String?,
    @ColumnInfo(name = "ifSelectionMatch") val selectionRevision: String?,
)

/** State of one map file download, key "url:version" (ChecksumFileDownloader.createMetadata). */
@Entity(tableName = "map_download")
class DownloadRecord {
    @PrimaryKey var key: String = ""
    var source: String = ""
    var version: String = ""
    var filePath: String = ""
    var tempFilePath: String = ""
    var state: String = ""
    var fileSize: Long = 0L
    var detail: String? = null
    var message: String? = null
    var updatedAt: Long = 0L
}
