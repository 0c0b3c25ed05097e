package unnamed

import androidx.room.RoomDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * The outbox of commands waiting for the server's confirmation (pending_command). Blocking calls:
 * callers run them on the IO dispatcher.
 */
class PendingCommandDao(@JvmField val database: RoomDatabase) {

    fun insert(command: PendingCommand) {
        Transactions.runInTransaction(database, false, true, DatabaseAction(0, this, command))
    }

    /** Whether a commute-profile command of the region is still waiting to be sent. */
    fun hasPending(regionId: String): Boolean =
        Transactions.runInTransaction(database, true, false) { connection ->
            connection.prepare(
                "SELECT COUNT(*) > 0 FROM pending_command WHERE regionId = ? AND state = 'pending' AND path LIKE '%/employee/commute-profiles%'"
            ).use { statement ->
                statement.bindText(1, regionId)
                statement.step() && statement.getLong(0) != 0L
            }
        }

    fun delete(command: PendingCommand) {
        Transactions.runInTransaction(database, false, true, DatabaseTask(command.commandId, 9))
    }

    /** Drops the region's settled commands, then returns the ones still to send, oldest first. */
    @Suppress("UNCHECKED_CAST")
    fun pendingCommands(regionId: String): List<PendingCommand> =
        Transactions.runInTransaction(database, false, true) { connection ->
            DatabaseTask(regionId, 19).invoke(connection)
            DatabaseTask(regionId, 18).invoke(connection)
        } as List<PendingCommand>

    /** Stores the outcome of a failed send and when it may be sent again (ErrorLogAction). */
    @Suppress("UNCHECKED_CAST")
    suspend fun markFailed(command: PendingCommand, outcome: String, failure: Throwable) {
        coroutineScope(ErrorLogAction(this, command, outcome, failure, null) as suspend CoroutineScope.() -> Any?)
    }
}
