/*
 * Implements SpsDatabase for Room. The same eight tables are listed for the invalidation tracker
 * and for clearAllTables. SpsDatabaseOpenHelper serves as open delegate and passes connections
 * back through onOpen. No auto-migrations, specs or type converters are declared. Each DAO is
 * created on first request and then kept for the life of this database object.
 */
package ru.caltebex.employee.core.data.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import unnamed.MapPackageDao;
import unnamed.PendingCommandDao;
import unnamed.SpsDatabaseOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SpsDatabase_Impl extends SpsDatabase {
    // Volatile, so the lock-free first read in pendingCommandDao sees a fully built DAO published
    // by another thread.
    public volatile PendingCommandDao pendingCommandDao;

    public volatile MapPackageDao mapPackageDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: the database has no shadow tables and no views.
        final java.util.HashMap<String, String> shadowTablesMap = new java.util.HashMap<String, String>(0);
        final java.util.HashMap<String, java.util.Set<String>> viewTables = new java.util.HashMap<String, java.util.Set<String>>(0);
        // Only writes to tables named here reach invalidation observers; a table left out here
        // would not notify them, and the clearAllTables list names the same tables.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "dashboard_cache","stop_board_cache","notification_cache","commute_profile_cache","map_package_catalog","map_download","pending_command","sync_metadata");
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        return new SpsDatabaseOpenHelper(this);
    }

    // SpsDatabaseOpenHelper hands each opened connection here, for the invalidation tracker.
    public final void onOpen(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final void clearAllTables() {
        performClear(false, "dashboard_cache","stop_board_cache","notification_cache","commute_profile_cache","map_package_catalog","map_download","pending_command","sync_metadata");
    }

    @Override
    public final List createAutoMigrations(final Map autoMigrationSpecs) {
        // No auto-migrations are defined. Schema changes rely on the migrations registered in
        // CalteBexApplication.
        return new ArrayList<>();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Both DAOs map to an empty list, meaning neither requires a type converter.
        final List<Class<?>> noConverters = Collections.EMPTY_LIST;
        _typeConvertersMap.put(PendingCommandDao.class, noConverters);
        _typeConvertersMap.put(MapPackageDao.class, noConverters);
        return _typeConvertersMap;
    }

    @Override
    public final PendingCommandDao pendingCommandDao() {
        if (pendingCommandDao != null) {
            return pendingCommandDao;
        } else {
            // Double-checked locking: the field is read again under the lock so two threads that
            // both saw null create only one DAO.
            synchronized(this) {
                if(pendingCommandDao == null) {
                    pendingCommandDao = new PendingCommandDao(this);
                }
                return pendingCommandDao;
            }
        }
    }

    @Override
    public final MapPackageDao mapPackageDao() {
        if (mapPackageDao != null) {
            return mapPackageDao;
        } else {
            synchronized(this) {
                if(mapPackageDao == null) {
                    // Same double-checked pattern as pendingCommandDao, relying on the volatile
                    // mapPackageDao field.
                    mapPackageDao = new MapPackageDao(this);
                }
                return mapPackageDao;
            }
        }
    }
}
