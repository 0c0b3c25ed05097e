// LambdaFlowCollector state 4 (emitChanged)'s frame (not app code; see CollectorFrame).
package unnamed;

import kotlin.coroutines.Continuation;

public final class EmitChangedContinuation extends CollectorFrame {
    public int[] savedValue;

    public EmitChangedContinuation(LambdaFlowCollector owner, Continuation<Object> completion) {
        super(owner, completion);
    }

    @Override
    Object resume() {
        return owner.emitChanged(null, this);
    }
}
