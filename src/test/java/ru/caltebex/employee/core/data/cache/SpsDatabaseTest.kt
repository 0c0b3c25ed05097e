/*
 * Tests the app's Room database under Robolectric, opening it as the app does with both migrations
 * and driving it through the DAOs and Transactions.runInTransaction. The tests cover these cases:
 * a cached feed is served when the fetch fails, an expired stop board is refused and evicted,
 * pending commands survive a reopen, failed commands back off or leave the outbox, and a schema-1
 * file is migrated. Every open() goes into opened, which close() empties after each test. Every
 * test body runs on Dispatchers.IO through io().
 */
package ru.caltebex.employee.core.data.cache

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.CacheKeys
import unnamed.DatabaseAction
import unnamed.DatabaseTask
import unnamed.LoadedData
import unnamed.MobileSessionRepository
import unnamed.NotificationCache
import unnamed.PendingCommand
import unnamed.SingleFlightSource
import unnamed.StopBoardCache
import unnamed.Transactions

// The database needs only a Context: a plain Application.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class SpsDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val opened = ArrayList<SpsDatabase>()

    // Built as CalteBexApplication builds it.
    private fun open(): SpsDatabase =
        Room.databaseBuilder(context, SpsDatabase::class.java, "sps_employee.db")
            .addMigrations(MobileSessionRepository.FIRST_MIGRATION, MobileSessionRepository.SECOND_MIGRATION)
            .build().also { opened.add(it) }

    /**
     * Closes every database still listed, so no handle stays open once the test ends.
     */
    @After
    fun close() = opened.forEach { it.close() }

    /**
     * The eviction test reads back with CacheKeys("user-1"), so it relies on the loader's keys
     * being built for this same user.
     */
    private val loader = SingleFlightSource { "user-1" }

    /**
     * Arguments follow the schema-1 pending_command column order, with selectionRevision "7" last.
     * The id also serves as the idempotency key, so each command is unique by id.
     */
    private fun command(id: String) = PendingCommand(
        id, "r1", "PUT", "api/v1/regions/r1/employee/commute-profiles/p1", "{}", id, "3",
        "pending", 0, 0L, 0L, null, "7",
    )

    /**
     * Room refuses queries on the main thread unless that is allowed, and a Robolectric test body
     * runs on it, so the DAO calls move to IO.
     */
    private fun io(block: suspend () -> Unit) = runBlocking { withContext(Dispatchers.IO) { block() } }

    @Test
    fun cachedValueIsServedWhenTheRemoteCallFails() = io {
        val dao = open().mapPackageDao()
        // The notification feed's writer (ComposeContentLambda case 3) and reader (DatabaseTask 16).
        val write = { keys: CacheKeys, value: Any?, at: Long ->
            Transactions.runInTransaction(dao.database, false, true,
                DatabaseAction(1, dao, NotificationCache(keys.of("r1", ""), "0.5.0", "", at, null, value as String)))
        }
        val read = { keys: CacheKeys, _: Long ->
            (Transactions.runInTransaction(dao.database, true, false, DatabaseTask(keys.of("r1", ""), 16)) as NotificationCache?)
                ?.let { LoadedData<Any?>(it.payload, it.receivedAtEpochMs, true, null) }
        }
        // The fetch succeeds, so load stores the body through write and returns it with isStale
        // false.
        val fresh = loader.load({ "{\"items\":[]}" }, read, write, {})
        // The fetch throws, and load falls back to read instead of rethrowing. read always passes
        // true as the third LoadedData argument, which comes back as isStale.
        val cached = loader.load({ throw IOException("offline") }, read, write, {})

        assertEquals(false, fresh.isStale)
        assertEquals("{\"items\":[]}", cached.data)
        assertTrue(cached.isStale)
        // Equal times show that the cached result carries the receivedAt written by the first
        // load, not the time of the second call.
        assertEquals(fresh.fetchedAtMs, cached.fetchedAtMs)
    }

    @Test
    fun expiredStopBoardIsNotUsedAndIsEvicted() = io {
        val dao = open().mapPackageDao()
        val key = CacheKeys("user-1").of("r1", "s1")
        // Set 61 s in the past, so with the 60 s window the row expired 1 s ago. In read, now <
        // expiresAt is false and takeIf yields null.
        val fetchedAt = System.currentTimeMillis() - 61_000L
        // Stored as ScreenContentLambda case 4 stores it: valid for 60 s after the fetch.
        Transactions.runInTransaction(dao.database, false, true, DatabaseAction(4, dao,
            StopBoardCache(key, "r1", "s1", "0.5.0", null, fetchedAt, fetchedAt + 60_000L, null, "{}")))
        // TransitDataSource.readCachedStopBoard's window test on DatabaseTask 20.
        val read = { keys: CacheKeys, now: Long ->
            (Transactions.runInTransaction(dao.database, true, false, DatabaseTask(keys.of("r1", "s1"), 20)) as StopBoardCache?)
                ?.takeIf { now < it.expiresAtEpochMs && it.receivedAtEpochMs <= now }
                ?.let { LoadedData<Any?>(it.payload, it.receivedAtEpochMs, true, null) }
        }
        // Passed to load as its last argument. The null read at the end of the test shows that
        // load called it.
        val evict = { keys: CacheKeys -> Transactions.runInTransaction(dao.database, false, true, DatabaseTask(keys.of("r1", "s1"), 10)) }

        // No usable cache entry remains, so load's IOException escapes to the caller.
        assertThrows(IOException::class.java) {
            // assertThrows takes a plain block, so the suspending load needs its own runBlocking.
            runBlocking { loader.load({ throw IOException("offline") }, read, { _, _, _ -> }, evict) }
        }
        assertNull(Transactions.runInTransaction(dao.database, true, false, DatabaseTask(key, 20)))
    }

    @Test
    fun pendingCommandsSurviveReopening() = io {
        open().pendingCommandDao().insert(command("c1"))
        // removeAt(0) takes the first database off the list before closing it, so the @After does
        // not close it again. The next open() then reads the same file from disk.
        opened.removeAt(0).close()

        val dao = open().pendingCommandDao()
        assertTrue(dao.hasPending("r1"))
        assertEquals(listOf("c1"), dao.pendingCommands("r1").map { it.commandId })
        assertEquals("7", dao.pendingCommands("r1").single().selectionRevision)
    }

    @Test
    fun failedCommandsBackOffOrLeaveTheOutbox() = io {
        val dao = open().pendingCommandDao()
        dao.insert(command("retry"))
        dao.insert(command("rejected"))
        // Taken before the failures, as the lower bound of the backoff window.
        val before = System.currentTimeMillis()

        // Each call queries the list again. The test relies on "retry" still being at index 0
        // after its update, since index 1 must be "rejected".
        dao.markFailed(dao.pendingCommands("r1")[0], "pending", IOException("timeout"))
        dao.markFailed(dao.pendingCommands("r1")[1], "rejected", IOException("bad request"))

        // A settled command is dropped; the retried one waits 10 s after its first failure.
        val left = dao.pendingCommands("r1").single()
        assertEquals("retry", left.commandId)
        assertEquals(1, left.attemptCount)
        assertEquals("timeout", left.lastProblem)
        // The next attempt comes 10 s after the failure. If before is 1_000_000, the value must
        // lie between 1_010_000 and now + 10_000.
        assertTrue(left.nextAttemptAtEpochMs in before + 10_000L..System.currentTimeMillis() + 10_000L)
    }

    @Test
    fun versionOneDatabaseIsMigrated() = io {
        // Schema 1: no sync_metadata/map_download, pending_command without ifSelectionMatch.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("sps_employee.db").apply { parentFile!!.mkdirs() }, null).use { db ->
            db.execSQL("CREATE TABLE `pending_command` (`commandId` TEXT NOT NULL, `regionId` TEXT NOT NULL, `method` TEXT NOT NULL, `path` TEXT NOT NULL, `canonicalBody` TEXT, `idempotencyKey` TEXT NOT NULL, `ifMatch` TEXT, `state` TEXT NOT NULL, `attemptCount` INTEGER NOT NULL, `nextAttemptAtEpochMs` INTEGER NOT NULL, `createdAtEpochMs` INTEGER NOT NULL, `lastProblem` TEXT, PRIMARY KEY(`commandId`))")
            // Builds the other schema-1 tables from SpsDatabaseOpenHelper.TABLES. getValue throws
            // if a name is missing.
            for (table in listOf("dashboard_cache", "stop_board_cache", "notification_cache", "commute_profile_cache", "map_package_catalog")) {
                db.execSQL(unnamed.SpsDatabaseOpenHelper.TABLES.getValue(table))
            }
            // Twelve values for the twelve schema-1 columns, with no selectionRevision.
            db.execSQL("INSERT INTO pending_command VALUES ('old', 'r1', 'DELETE', 'api/v1/regions/r1/employee/commute-profiles/p1', '{}', 'old', '2', 'pending', 0, 0, 0, NULL)")
            // Version 1 makes the next open() run the migrations. use closes the file before Room
            // opens it.
            db.version = 1
        }
        val commands = open().pendingCommandDao().pendingCommands("r1")
        assertEquals("old", commands.single().commandId)
        // The column the migration adds is null for rows written before it.
        assertNull(commands.single().selectionRevision)
    }
}
