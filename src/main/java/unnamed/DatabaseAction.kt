/*
 * Holds two writes that run on a connection handed in by a transaction runner. DatabaseAction
 * turns any cache entity into an INSERT OR REPLACE on its table. ErrorRecord updates a pending
 * command after a failed attempt.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * Inserts one row, replacing the row with the same key; the entity's class picks the table.
 * kind is the case number its call sites pass (they share this one insert).
 */
class DatabaseAction(
    @JvmField val kind: Int,
    @JvmField val dao: Any?,
    @JvmField val entity: Any,
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        // Element 0 is the table name, and the rest are values in column order. Values out of that
        // order would land in the wrong columns. Any other class throws before SQL is built.
        val row: List<Any?> = when (val e = entity) {
            is DashboardCache -> listOf("dashboard_cache", e.regionId, e.contractVersion, e.serverAsOf, e.receivedAtEpochMs, e.etag, e.payload)
            is StopBoardCache -> listOf("stop_board_cache", e.cacheKey, e.regionId, e.stopId, e.contractVersion, e.serverAsOf, e.receivedAtEpochMs, e.expiresAtEpochMs, e.etag, e.payload)
            is NotificationCache -> listOf("notification_cache", e.regionId, e.contractVersion, e.serverAsOf, e.receivedAtEpochMs, e.etag, e.payload)
            is CommuteProfileCache -> listOf("commute_profile_cache", e.regionId, e.contractVersion, e.serverAsOf, e.receivedAtEpochMs, e.etag, e.payload)
            is MapPackageCatalog -> listOf("map_package_catalog", e.regionId, e.contractVersion, e.serverAsOf, e.receivedAtEpochMs, e.etag, e.payload)
            is SyncMetadata -> listOf("sync_metadata", e.metadataKey, e.regionId, e.etag, e.lastEventId, e.updatedAtEpochMs)
            is PendingCommand -> listOf("pending_command", e.commandId, e.regionId, e.method, e.path, e.body, e.idempotencyKey, e.ifMatch, e.state, e.attemptCount, e.nextAttemptAtEpochMs, e.createdAtEpochMs, e.lastProblem, e.selectionRevision)
            is DownloadRecord -> listOf("map_download", e.key, e.source, e.version, e.filePath, e.tempFilePath, e.state, e.fileSize, e.detail, e.message, e.updatedAt)
            else -> throw IllegalArgumentException("not a cache row: $e")
        }
        // getValue throws if the table is missing from TABLES.
        val table = row[0] as String
        // Values go in the table's column order (SpsDatabaseOpenHelper.TABLES).
        val columns = SpsDatabaseOpenHelper.columnsOf(SpsDatabaseOpenHelper.TABLES.getValue(table))
        // The table name comes from the fixed list above, never from a field value. The statement
        // has one placeholder per column.
        val sql = "INSERT OR REPLACE INTO `$table` (" + columns.joinToString(",") { "`$it`" } +
            ") VALUES (" + columns.joinToString(",") { "?" } + ")"
        // Statement parameters start at 1, and row[0] holds the table name, so a value's row index
        // is its parameter index. For example, a DashboardCache row has 7 elements and binds
        // parameters 1 to 6.
        connection.prepare(sql).use { statement ->
            for (index in 1 until row.size) {
                when (val value = row[index]) {
                    // An Int such as attemptCount is widened to Long.
                    null -> statement.bindNull(index)
                    is String -> statement.bindText(index, value)
                    is Int -> statement.bindLong(index, value.toLong())
                    is Long -> statement.bindLong(index, value)
                }
            }
            // The insert runs once, and use closes the statement even if step throws.
            statement.step()
        }
    }
}

/**
 * The back-off record of a failed pending command: its new state, when it may be sent again,
 * and the problem's text; attemptCount goes up by one.
 */
class ErrorRecord(
    private val untilMillis: Long,
    private val state: String,
    private val problem: String,
    private val commandId: String,
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        // attemptCount is raised from the stored value, not from the caller. If no row has this
        // commandId, nothing changes.
        connection.prepare(
            "UPDATE pending_command SET state = ?, attemptCount = attemptCount + 1, nextAttemptAtEpochMs = ?, lastProblem = ? WHERE commandId = ?"
        ).use { statement ->
            statement.bindText(1, state)
            statement.bindLong(2, untilMillis)
            statement.bindText(3, problem)
            statement.bindText(4, commandId)
            statement.step()
        }
    }
}
