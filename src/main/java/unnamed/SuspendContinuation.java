/*
 * Continuation object for the suspending UseCase.execute: its fields hold that call's state
 * between suspensions, and invokeSuspend resumes it.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public UseCase useCase;
    public JobHolder fallbackFlow;
    public GeoPoint result;
    public GoalState sink;
    public JobHolder stateFlow;
    public Object pendingValue;
    public int resumeFlags;

    public SuspendContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.pendingValue = result;
        // After storing the result, the top bit of resumeFlags is set, then UseCase.execute is
        // re-entered with nulls, 0 and this continuation.
        this.resumeFlags |= Integer.MIN_VALUE;
        return UseCase.execute(null, null, null, null, null, 0L, this);
    }
}
