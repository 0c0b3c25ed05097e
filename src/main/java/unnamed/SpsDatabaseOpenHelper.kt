package unnamed

import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import ru.caltebex.employee.core.data.cache.SpsDatabase_Impl

/**
 * SpsDatabase's schema (version 3): the tables of CacheEntities.kt. Version 1 lacked
 * sync_metadata and map_download (FIRST_MIGRATION), version 2 lacked
 * pending_command.ifSelectionMatch (SECOND_MIGRATION).
 */
class SpsDatabaseOpenHelper(private val database: SpsDatabase_Impl) :
    RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {

    companion object {
        const val VERSION = 3
        private const val IDENTITY_HASH = "5f0b8e7d2c4a4f1e9b3d6a8c1e2f4a60"

        /** CREATE TABLE statement of each table, by table name. */
        @JvmField
        val TABLES: Map<String, String> = linkedMapOf(
            "dashboard_cache" to "CREATE TABLE IF NOT EXISTS `dashboard_cache` (`regionId` TEXT NOT NULL, `contractVersion` TEXT NOT NULL, `serverAsOf` TEXT, `receivedAtEpochMs` INTEGER NOT NULL, `etag` TEXT, `payload` TEXT NOT NULL, PRIMARY KEY(`regionId`))",
            "stop_board_cache" to "CREATE TABLE IF NOT EXISTS `stop_board_cache` (`cacheKey` TEXT NOT NULL, `regionId` TEXT NOT NULL, `stopId` TEXT, `contractVersion` TEXT NOT NULL, `serverAsOf` TEXT, `receivedAtEpochMs` INTEGER NOT NULL, `expiresAtEpochMs` INTEGER NOT NULL, `etag` TEXT, `payload` TEXT NOT NULL, PRIMARY KEY(`cacheKey`))",
            "notification_cache" to "CREATE TABLE IF NOT EXISTS `notification_cache` (`regionId` TEXT NOT NULL, `contractVersion` TEXT NOT NULL, `serverAsOf` TEXT, `receivedAtEpochMs` INTEGER NOT NULL, `etag` TEXT, `payload` TEXT NOT NULL, PRIMARY KEY(`regionId`))",
            "commute_profile_cache" to "CREATE TABLE IF NOT EXISTS `commute_profile_cache` (`regionId` TEXT NOT NULL, `contractVersion` TEXT NOT NULL, `serverAsOf` TEXT, `receivedAtEpochMs` INTEGER NOT NULL, `etag` TEXT, `payload` TEXT NOT NULL, PRIMARY KEY(`regionId`))",
            "map_package_catalog" to "CREATE TABLE IF NOT EXISTS `map_package_catalog` (`regionId` TEXT NOT NULL, `contractVersion` TEXT NOT NULL, `serverAsOf` TEXT, `receivedAtEpochMs` INTEGER NOT NULL, `etag` TEXT, `payload` TEXT NOT NULL, PRIMARY KEY(`regionId`))",
            "map_download" to "CREATE TABLE IF NOT EXISTS `map_download` (`key` TEXT NOT NULL, `source` TEXT NOT NULL, `version` TEXT NOT NULL, `filePath` TEXT NOT NULL, `tempFilePath` TEXT NOT NULL, `state` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `detail` TEXT, `message` TEXT, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`key`))",
            "pending_command" to "CREATE TABLE IF NOT EXISTS `pending_command` (`commandId` TEXT NOT NULL, `regionId` TEXT NOT NULL, `method` TEXT NOT NULL, `path` TEXT NOT NULL, `canonicalBody` TEXT, `idempotencyKey` TEXT NOT NULL, `ifMatch` TEXT, `state` TEXT NOT NULL, `attemptCount` INTEGER NOT NULL, `nextAttemptAtEpochMs` INTEGER NOT NULL, `createdAtEpochMs` INTEGER NOT NULL, `lastProblem` TEXT, `ifSelectionMatch` TEXT, PRIMARY KEY(`commandId`))",
            "sync_metadata" to "CREATE TABLE IF NOT EXISTS `sync_metadata` (`metadataKey` TEXT NOT NULL, `regionId` TEXT NOT NULL, `etag` TEXT, `lastEventId` INTEGER, `updatedAtEpochMs` INTEGER NOT NULL, PRIMARY KEY(`metadataKey`))",
        )

        /** Column names of [createSql], in order. */
        fun columnsOf(createSql: String): List<String> =
            createSql.substringAfter('(').substringBefore(", PRIMARY KEY").split(", ")
                .map { it.substringAfter('`').substringBefore('`') }
    }

    override fun createAllTables(connection: SQLiteConnection) {
        for (sql in TABLES.values) {
            connection.execSQL(sql)
        }
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        for (table in TABLES.keys) {
            connection.execSQL("DROP TABLE IF EXISTS `$table`")
        }
    }

    override fun onCreate(connection: SQLiteConnection) {}

    override fun onOpen(connection: SQLiteConnection) {
        database.onOpen(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {}

    override fun onPostMigrate(connection: SQLiteConnection) {}

    /** Each table must exist with exactly the columns of its CREATE statement. */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        for ((table, sql) in TABLES) {
            val expected = columnsOf(sql).sorted()
            val found = ArrayList<String>()
            connection.prepare("PRAGMA table_info(`$table`)").use { statement ->
                while (statement.step()) {
                    found.add(statement.getText(1))
                }
            }
            if (found.sorted() != expected) {
                return ValidationResult(false, "$table\n Expected: $expected\n Found: ${found.sorted()}")
            }
        }
        return ValidationResult(true, null)
    }
}
