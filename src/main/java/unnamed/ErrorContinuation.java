/*
 * Continuation object for a suspending FailureHandler.handle call, holding the resumed result, a
 * state word and a Throwable slot.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ErrorContinuation extends ContinuationImpl {
    public Object result;
    public int state;

    public Throwable error;

    public ErrorContinuation(final Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // On resume it stores the result, sets the top bit of state and calls
        // FailureHandler.handle again with this continuation as its last argument.
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return FailureHandler.handle(null, null, null, this);
    }
}
