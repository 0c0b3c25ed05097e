package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The app's repository (constructed in CalteBexApplication). Only the database migrations are
 * written here so far; CalteBexApplication registers both.
 */
class MobileSessionRepository {
    companion object {
        /** Schema 1 to 2: the SSE sync position and map download tables. */
        @JvmField
        val FIRST_MIGRATION: Migration = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(SpsDatabaseOpenHelper.TABLES.getValue("sync_metadata"))
                db.execSQL(SpsDatabaseOpenHelper.TABLES.getValue("map_download"))
            }
        }

        /** Schema 2 to 3: pending commands keep the selection revision they were made against. */
        @JvmField
        val SECOND_MIGRATION: Migration = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `pending_command` ADD COLUMN `ifSelectionMatch` TEXT")
            }
        }
    }
}
