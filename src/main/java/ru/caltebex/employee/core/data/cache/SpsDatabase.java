/*
 * Room database declaration with two DAO accessors, implemented by SpsDatabase_Impl.
 */
package ru.caltebex.employee.core.data.cache;

import androidx.room.RoomDatabase;

import unnamed.MapPackageDao;
import unnamed.PendingCommandDao;

public abstract class SpsDatabase extends RoomDatabase {

    public abstract PendingCommandDao pendingCommandDao();

    public abstract MapPackageDao mapPackageDao();

}
