/*
 * Runs one of three small coroutine jobs, chosen by caseIndex. Case 0 passes a Payload, a second
 * value and the timestamp to a three-argument function. Case 1 writes a SyncMetadata row through
 * the map package DAO inside a database transaction. Case 2 serializes a MobileDashboard to JSON
 * and stores it as a DashboardCache row, keyed by the device id, through the pending command DAO.
 * invoke asks create for a fresh copy bound to the given completion and then runs that copy's
 * invokeSuspend with Unit. Each branch returns Unit without suspending.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;

import ru.caltebex.employee.core.data.cache.SpsDatabase_Impl;
import ru.caltebex.employee.core.model.MobileDashboard;

public final class DashboardSyncContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in create and invokeSuspend. The general constructor supplies 0 or 1, the
     * dashboard constructor fixes it at 2, and any other value falls into the default (dashboard)
     * branch.
     */
    public final int caseIndex;
    /**
     * Holds the Payload in case 0, the region string in case 1 and the MobileDashboard in case 2.
     */
    public final Object primary;
    /**
     * Holds the extra function argument in case 0, the payload JSON string in case 1 and the
     * DeviceRecord in case 2.
     */
    public final Object secondary;
    /**
     * Holds the Function3 in case 0 and the MobileSessionRepository in cases 1 and 2.
     */
    public final Object service;
    /**
     * Passed as a boxed Long third argument in case 0, and stored as a time column in cases 1 and
     * 2.
     */
    public final long timestamp;

    /**
     * The argument order differs from the field order: the record is the last argument but goes
     * into secondary.
     */
    public DashboardSyncContinuation(MobileSessionRepository repository, MobileDashboard dashboard, long joinedMillis, DeviceRecord record, Continuation completion) {
        // Arity 2 matches the Function2 shape of invoke(scope, completion).
        super(2, completion);
        this.caseIndex = 2;
        this.service = repository;
        this.primary = dashboard;
        this.timestamp = joinedMillis;
        this.secondary = record;
    }

    public DashboardSyncContinuation(Object service, Object primary, Object secondary, long timestamp, Continuation completion, int caseIndex) {
        super(2, completion);
        this.caseIndex = caseIndex;
        this.service = service;
        this.primary = primary;
        this.secondary = secondary;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // All three branches are identical. The receiver acts as a template and is not run itself;
        // a copy made by create is resumed at once with Unit.
        int nr = this.caseIndex;
        Unit u = Unit.INSTANCE;
        switch (nr) {
            case 0: {
                DashboardSyncContinuation continuation = (DashboardSyncContinuation) this.create((CoroutineScope) scope, (Continuation) completion);
                continuation.invokeSuspend(u);
                return u;
            }
            case 1: {
                DashboardSyncContinuation continuation = (DashboardSyncContinuation) this.create((CoroutineScope) scope, (Continuation) completion);
                continuation.invokeSuspend(u);
                return u;
            }
            default: {
                DashboardSyncContinuation continuation = (DashboardSyncContinuation) this.create((CoroutineScope) scope, (Continuation) completion);
                continuation.invokeSuspend(u);
                return u;
            }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        int nr = this.caseIndex;
        Object ctx = this.service;
        switch (nr) {
            case 0: {
                Payload target = (Payload) this.primary;
                Object payload = this.secondary;
                long ts = this.timestamp;
                return new DashboardSyncContinuation((Function3) ctx, target, payload, ts, completion, 0);
            }
            case 1: {
                String region = (String) this.primary;
                String payloadJson = (String) this.secondary;
                long ts = this.timestamp;
                return new DashboardSyncContinuation((MobileSessionRepository) ctx, region, payloadJson, ts, completion, 1);
            }
            default: {
                // The dashboard constructor resets caseIndex to 2, so an unknown index such as 7
                // also becomes 2 in the copy.
                DeviceRecord session = (DeviceRecord) this.secondary;
                long timestamp = this.timestamp;
                MobileDashboard dashboard = (MobileDashboard) this.primary;
                return new DashboardSyncContinuation((MobileSessionRepository) ctx, dashboard, timestamp, session, completion);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int nr = this.caseIndex;
        long completedAt = this.timestamp;
        Unit successUnit = Unit.INSTANCE;
        Object ctx = this.secondary;
        Object primary = this.primary;
        Object ctx2 = this.service;
        switch (nr) {
            case 0: {
                // Rethrows if the value resumed with is a failed Result. The Unit passed from
                // invoke passes this check.
                ResultKt.throwOnFailure(obj);
                ((Function3) ctx2).invoke((Payload) primary, ctx, new Long(completedAt));
                return successUnit;
            }
            case 1: {
                ResultKt.throwOnFailure(obj);
                // The row records two times: the supplied completion time and the wall-clock time
                // at the moment of writing.
                MapPackageDao dao = ((MobileSessionRepository) ctx2).database.mapPackageDao();
                SyncMetadata entity = new SyncMetadata((String) primary, (String) ctx, null, new Long(completedAt), System.currentTimeMillis());
                // The insert runs as a DatabaseAction inside a transaction on the DAO's database,
                // so it is applied atomically.
                Transactions.runInTransaction((SpsDatabase_Impl) dao.database, false, true, new DatabaseAction(2, dao, entity));
                return successUnit;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                MobileSessionRepository service = (MobileSessionRepository) ctx2;
                PendingCommandDao dao = service.database.pendingCommandDao();
                MobileDashboard dashboard = (MobileDashboard) primary;
                Json json = service.serialization.json;
                // The whole dashboard is stored as JSON using the repository's Json configuration.
                // Its region id, contract version and as-of value are also copied into separate
                // fields of the row.
                String dashboardString = json.encodeToString(MobileDashboard.Companion.serializer(), dashboard);
                DashboardCache request = new DashboardCache(
                        dashboard.getRegionId(),
                        dashboard.getContractVersion(),
                        dashboard.getAsOf(),
                        completedAt,
                        ((DeviceRecord) ctx).deviceId,
                        dashboardString
                );
                Transactions.runInTransaction((SpsDatabase_Impl) dao.database, false, true, new DatabaseAction(11, dao, request));
                return successUnit;
            }
        }
    }
}
