package unnamed

import androidx.room.RoomDatabase

/**
 * The cache tables' DAO. Its callers run DatabaseTask queries and DatabaseAction inserts on
 * [database] through Transactions.runInTransaction.
 */
class MapPackageDao(@JvmField val database: RoomDatabase)
