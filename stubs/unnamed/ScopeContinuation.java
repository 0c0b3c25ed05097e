// LambdaFlowCollector state 0 (emit)'s frame (not app code; see CollectorFrame).
package unnamed;

import kotlin.coroutines.Continuation;

public final class ScopeContinuation extends CollectorFrame {
    public Object savedValue;

    public ScopeContinuation(LambdaFlowCollector owner, Continuation<Object> completion) {
        super(owner, completion);
    }

    @Override
    Object resume() {
        return owner.emit(null, this);
    }
}
