package ru.caltebex.employee.core.data.cache;

import unnamed.MapPackageDao;
import unnamed.PendingCommandDao;
import unnamed.RoomDatabaseBase;

/**
 * Implemented by SpsDatabase_Impl, which creates each DAO lazily.
 */
public abstract class SpsDatabase extends RoomDatabaseBase {

    public abstract PendingCommandDao pendingCommandDao();

    public abstract MapPackageDao mapPackageDao();

}
