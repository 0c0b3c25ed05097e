// LambdaFlowCollector state 3 (publishTick)'s frame (not app code; see CollectorFrame).
package unnamed;

import kotlin.coroutines.Continuation;

public final class PublishTickFrame extends CollectorFrame {
    public long savedValue;

    public PublishTickFrame(LambdaFlowCollector owner, Continuation<Object> completion) {
        super(owner, completion);
    }

    @Override
    Object resume() {
        return owner.publishTick(0L, this);
    }
}
