/*
 * Composable content for one stop marker; the constructor only stores the values it captures. Each
 * invoke emits a center-aligned box layout node holding the marker indicator and then the marker
 * body, both built from those values. invoke returns Unit and skips its content when the composer
 * allows it.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class StopMarkerContent implements Function2 {

    public final long color;
    public final Function0 markerShape;
    /**
     * Marker state; on each composition, whether its current value differs from StateKind.Hidden
     * is passed to Marker.indicator.
     */
    public final MarkerState density;
    public final MarkerLayout layout;
    public final Sampler clickHandler;
    public final MarkerStyle pointerFilter;
    public final Function1 tooltip;
    public final CombinableFilter textStyle;
    public final float alpha;
    public final boolean selected;
    public final PointerFilter shadow;
    public final long offsetX;
    public final long offsetY;
    public final Function2 startContent;
    public final Function2 endContent;
    public final MarkerOptions modifier;

    public StopMarkerContent(long color, Function0 markerShape, MarkerState density, MarkerLayout layout, Sampler clickHandler,
                      MarkerStyle pointerFilter, Function1 tooltip, CombinableFilter textStyle, float alpha, boolean selected,
                      PointerFilter shadow, long offsetX, long offsetY, Function2 startContent, Function2 endContent, MarkerOptions modifier) {
        this.color = color;
        this.markerShape = markerShape;
        this.density = density;
        this.layout = layout;
        this.clickHandler = clickHandler;
        this.pointerFilter = pointerFilter;
        this.tooltip = tooltip;
        this.textStyle = textStyle;
        this.alpha = alpha;
        this.selected = selected;
        this.shadow = shadow;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.startContent = startContent;
        this.endContent = endContent;
        this.modifier = modifier;
    }


    @Override
    public final Object invoke(Object composer, Object param0) {
        final Composer composer2 = (Composer) composer;
        final int intValue = ((Number) param0).intValue();
        // The body runs unless the low two bits of the changed flags equal 2 and the composer can
        // skip. Bit 0 is passed through, and a skipped call jumps to the group end.
        if (composer2.shouldExecute((intValue & 0x3) != 0x2, intValue & 0x1)) {
            final CombinableFilter current = Compositions.current(Locals.base);
            final Boolean false1 = (Boolean) false;
            Object function;
            // The Function1 for wrapWith is created once and remembered, so recompositions pass
            // the same instance.
            if ((function = composer2.rememberedValue()) == ComposerKt.Empty) {
                function = new FunctionRefAdapter(17);
                composer2.updateRememberedValue(function);
            }
            final CombinableFilter wrapWith = FlowHelpers.wrapWith(current, (boolean) false1, (Function1) function);
            final IBinderWithDeathCallback center = BoxLayouts.box(SharedConstants.center, false);
            final int l = StateFlows.compositeKeyHash(composer2);
            final CompositionLocalMap currentLocals = composer2.getCurrentCompositionLocalMap();
            final CombinableFilter materialize = Compositions.materialize(composer2, wrapWith);
            final NodeApplier b = Nodes.constructor;
            // A new layout node is created while inserting, and the existing one is reused on
            // recomposition. The setters below then apply the measure policy, locals, key hash and
            // modifier to it.
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(b);
            } else {
                composer2.useNode();
            }
            Updaters.set(Nodes.measurePolicy, composer2, center);
            Updaters.set(Nodes.density, composer2, currentLocals);
            final Setter g = Nodes.pendingSetter;
            // The composite key hash is written only when inserting or when it differs from the
            // remembered value.
            if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), l)) {
                NullChecks.updateKeyHash(l, composer2, l, g);
            }
            Updaters.set(Nodes.materializer, composer2, materialize);
            final boolean b2 = (StateKind) this.density.state.current.getValue() != StateKind.Hidden;
            // The indicator and the body are emitted in that order inside the same node, and both
            // receive markerShape.
            Marker.indicator(this.color, this.markerShape, b2, composer2, 0);
            Marker.body(this.clickHandler, this.pointerFilter, this.markerShape, this.tooltip, this.textStyle, this.density, this.alpha, this.selected, this.shadow, this.offsetX, this.offsetY, 0.0f, this.startContent, this.endContent, this.modifier, composer2, 0x46);
            composer2.endNode();
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
