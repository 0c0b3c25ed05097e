// Facade over Room's runtime: the compiled code runs database work under the name
// Transactions.runInTransaction (also written aj.L and Composables.runInDatabase, whose call
// sites are pointed here). It hands on to androidx.room.util.DBUtil.performBlocking, with the
// connection seen as the DbConnection the compiled DAO bodies (DatabaseTask) cast it to.
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

object Transactions {
    @JvmStatic
    fun <R> runInTransaction(
        database: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> R,
    ): R = performBlocking(database, isReadOnly, inTransaction) { connection -> block(DbConnectionView(connection)) }
}
