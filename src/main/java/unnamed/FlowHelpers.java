/*
 * A shared AtomicInteger starting at zero, plus a helper that returns filter.chain applied to a
 * new WrappedFlowFilter of the task and flag.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;

public abstract class FlowHelpers {
    public static final AtomicInteger counter = new AtomicInteger(0);

    public static final CombinableFilter wrapWith(CombinableFilter filter, boolean z, Function1 task) {
        return filter.chain(new WrappedFlowFilter(task, z));
    }
}
