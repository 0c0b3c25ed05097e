/*
 * Continuation object for SessionLoader.load, keeping the owning loader plus slots for a session,
 * its state, a job, a load request and the resumed value.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.Job;

public final class LoadContinuation extends ContinuationImpl {
    public SessionLoader session;
    public SessionState sessionState;

    public Job account;

    public LoadRequest loader;

    public int stateBits;

    public Object pendingArg;

    public final SessionLoader owner;

    public LoadContinuation(SessionLoader owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // On resume it stores the value, sets the top bit of stateBits and calls
        // SessionLoader.load again with the owner and this continuation.
        this.pendingArg = result;
        this.stateBits |= Integer.MIN_VALUE;
        return SessionLoader.load(this.owner, null, this);
    }
}
