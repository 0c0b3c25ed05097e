/*
 * Continuation frame for FlowSupport.invokeFlow. On resumption it stores the value it was resumed
 * with, marks its state, and calls invokeFlow again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingInvoker extends ContinuationImpl {
   public Object pendingValue;
   public int state;
   public PendingCall result;
   public JobHolder mutex;

   @Override
   public final Object invokeSuspend(Object pendingValue) {
      this.pendingValue = pendingValue;
      // sign bit marks a resumption
      state |= 0x80000000;
      return FlowSupport.invokeFlow(null, this);
   }

   public SuspendingInvoker(Continuation continuation) {
      super(continuation);
   }
}
