/*
 * Compose callback that draws through ComposeRenderer.render, using the filter, time range, count,
 * ratio and mode fixed at construction and the Composer taken from its first argument.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeRenderAction implements Function2 {

    public final CombinableFilter filter;

    public final long startMillis;

    public final long endMillis;

    public final int count;

    public final float ratio;

    public final int flags;

    public final int mode;

    public ComposeRenderAction(CombinableFilter filter, long startMillis, long endMillis, int count, float ratio, int flags, int mode) {
        this.filter = filter;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.count = count;
        this.ratio = ratio;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The second argument is unboxed but unused; the stored flags with bit 1 set go through
        // ResultUtils.updateChangedFlags before being passed on.
        int changedFlags = ResultUtils.updateChangedFlags(this.flags | 1);
        ComposeRenderer.render(this.filter, this.startMillis, this.endMillis, this.count, this.ratio, composer, changedFlags, this.mode);
        return Unit.INSTANCE;
    }
}
