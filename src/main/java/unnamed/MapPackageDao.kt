package unnamed

import androidx.room.RoomDatabase

/**
 * The cache tables' DAO. Its callers run DatabaseTask queries and DatabaseAction inserts on
 * [database] through Transactions.runInTransaction.
 */
class MapPackageDao(@JvmField val database: RoomDatabase) {

    /** Whether the map download of [key] was finished and checked (map_download state "ready"). */
    fun isReady(key: String): Boolean = Transactions.runInTransaction(database, true, false) { connection ->
        connection.prepare("SELECT COUNT(*) > 0 FROM map_download WHERE `key` = ? AND state = ?").use {
            it.bindText(1, key)
            it.bindText(2, "ready")
            it.step() && it.getLong(0) != 0L
        }
    }
}
