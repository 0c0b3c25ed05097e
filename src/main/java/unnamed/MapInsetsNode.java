package unnamed;

import kotlin.jvm.functions.Function0;

public final class MapInsetsNode extends e30 implements yu1, ih0, bi0 {

    public boolean focused;

    public Function0 config;

    public final eo2 delegate;

    public MapInsetsNode(Function0 config) {
        this.config = config;
        j7 onPointer = new j7(5, this);
        eo2 pointerNode = new eo2(null, null, onPointer);
        N0(pointerNode);
        this.delegate = pointerNode;
    }

    @Override
    public final void I(ou1 event, pu1 pass, long bounds) {
        delegate.I(event, pass, bounds);
    }

    @Override
    public final void a0(ei0 state) {
        focused = state.b();
    }

    @Override
    public final void m0() {
        delegate.m0();
    }

    @Override
    public final long t() {
        q30 density = wb1.J(this).D;
        // Values go in the order 10, 40, 10, 40, each through density.S.
        return rt0.u(density.S(10.0F), density.S(40.0F), density.S(10.0F), density.S(40.0F));
    }
}
