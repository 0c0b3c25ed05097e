/*
 * Holds every argument of a SurfaceComposables.surface call so the call can be repeated later with
 * a given Composer. The boxed Integer second argument is unboxed and otherwise ignored.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableInvoker implements Function2 {
    public final CombinableFilter modifier;
    public final ComposeLambda content;
    public final ColorSpec colorA;
    public final ColorSpec colorB;
    public final ComposeLambda overlay;
    public final Function3 shape;
    public final float elevation;
    public final ShapeSize shapeSize;
    public final LayoutSpec layout;
    public final int flagsA;
    public final int flagsB;

    public ComposableInvoker(CombinableFilter modifier, ComposeLambda content, ColorSpec colorA, ColorSpec colorB, ComposeLambda overlay, Function3 shape, float elevation, ShapeSize shapeSize, LayoutSpec layout, int flagsA, int flagsB) {
        this.modifier = modifier;
        this.content = content;
        this.colorA = colorA;
        this.colorB = colorB;
        this.overlay = overlay;
        this.shape = shape;
        this.elevation = elevation;
        this.shapeSize = shapeSize;
        this.layout = layout;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        ((Integer) obj).intValue();
        // The lowest bit of flagsA is set before it goes through ResultUtils.updateChangedFlags,
        // while flagsB goes through without that change; flagsA of 6 becomes 7. Unit is returned
        // to satisfy Function2.
        SurfaceComposables.surface(this.modifier, this.content, this.colorA, this.colorB, this.overlay, this.shape, this.elevation, this.shapeSize, this.layout, composer2, ResultUtils.updateChangedFlags(this.flagsA | 1), ResultUtils.updateChangedFlags(this.flagsB));
        return Unit.INSTANCE;
    }
}
