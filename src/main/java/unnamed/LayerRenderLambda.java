/*
 * Captures the arguments of a UiComposables.renderLayer call and replays that call when invoked
 * with a Composer. The boxed Integer second argument is unboxed and otherwise ignored.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LayerRenderLambda implements Function2 {
    public final Function0 state;
    public final long duration;
    public final AnimationConfig animation;
    public final Sampler easing;
    public final ComposeLambda modifier;
    public final int flags;

    public LayerRenderLambda(Function0 state, long duration, AnimationConfig animation, Sampler easing, ComposeLambda modifier, int flags) {
        this.state = state;
        this.duration = duration;
        this.animation = animation;
        this.easing = easing;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        ((Integer) obj).intValue();
        // The lowest bit of the stored flags is set before ResultUtils.updateChangedFlags, so
        // flags of 4 become 5.
        UiComposables.renderLayer(this.state, this.duration, this.animation, this.easing, this.modifier, composer2, ResultUtils.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
