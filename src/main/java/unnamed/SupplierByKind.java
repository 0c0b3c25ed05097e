/*
 * Supplier whose kind picks what invoke returns: 0 gives a new DefaultInstance, 1 gives
 * UserSummary.rolesSerializer(), 2 gives a new DefaultAdapter(0).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import ru.caltebex.employee.core.model.UserSummary;

public final class SupplierByKind implements Function0 {
    public final int kind;

    public SupplierByKind(int kind) {
        this.kind = kind;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new DefaultInstance();
            case 1:
                return UserSummary.rolesSerializer();
            case 2:
                return new DefaultAdapter(0);
            default:
                // Any other kind throws IllegalStateException on each call rather than at
                // construction.
                throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
        }
    }

    /**
     * The second argument is ignored.
     */
    public SupplierByKind(int kind, Object unused) {
        this.kind = kind;
    }
}
