// Compiled-coroutine frames (not app code) of LambdaFlowCollector's suspending states, as kotlinc
// writes them: a ContinuationImpl (internal to Kotlin callers, hence Java) that keeps the label, the
// result handed back and (in each state's frame) the value saved across the suspension; on resume it
// marks the label and calls the state's function again with itself.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class CollectorFrame extends ContinuationImpl {
    public Object result;
    public int label;
    final LambdaFlowCollector owner;

    CollectorFrame(LambdaFlowCollector owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    abstract Object resume();

    @Override
    protected final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return resume();
    }
}
