/*
 * Coroutine body that records a failed pending command. It computes a later time from the
 * command's attempt count, takes the failure's message, and runs an ErrorRecord in a transaction
 * on the DAO's database. invoke builds a fresh instance through create with the given
 * continuation, runs invokeSuspend on it, and returns Unit.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import ru.caltebex.employee.core.data.cache.SpsDatabase_Impl;

public final class ErrorLogAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int variant;
    public Object receiver;
    public final Object first;
    public final Object second;
    public final Object third;

    public ErrorLogAction(PendingCommandDao dbHolder, PendingCommand errorInfo, String str, Throwable httpError, Continuation continuation) {
        super(2, continuation);
        // The only constructor sets variant to 1, so every switch below reaches only its default
        // branch.
        this.variant = 1;
        this.receiver = dbHolder;
        this.first = errorInfo;
        this.second = str;
        this.third = httpError;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            default: {
                CoroutineScope scope = (CoroutineScope) obj;
                Continuation change = (Continuation) obj2;
                ErrorLogAction action = (ErrorLogAction) create(scope, change);
                Unit unit = Unit.INSTANCE;
                action.invokeSuspend(unit);
                return unit;
            }
        }
    }

    public final Continuation create(Object obj, Continuation completion) {
        switch (this.variant) {
            default:
                return new ErrorLogAction((PendingCommandDao) this.receiver, (PendingCommand) this.first, (String) this.second, (Throwable) this.third, completion);
        }
    }

    public final Object invokeSuspend(Object send) {
        switch (this.variant) {
            default: {
                // Rethrows if the resumed value is a failure result.
                ResultKt.throwOnFailure(send);
                PendingCommandDao dbholder = (PendingCommandDao) this.receiver;
                PendingCommand cause = (PendingCommand) this.first;
                String source = cause.getCommandId();
                String snippet = (String) this.second;
                long currentTimeMillis = System.currentTimeMillis();
                int kind = cause.getAttemptCount();
                // The delay depends on the attempt count: 0 gives 10000 ms, 1 gives 30000, 2 gives
                // 60000 and any other value 300000, so attempt 1 at time 1000 gives 31000.
                long untilMillis = currentTimeMillis + (kind != 0 ? kind != 1 ? kind != 2 ? 300000 : 60000 : 30000 : 10000);
                String message = ((Throwable) this.third).getMessage();
                // A throwable without a message is recorded with an empty string.
                if (message == null) {
                    message = "";
                }
                Transactions.runInTransaction((SpsDatabase_Impl) dbholder.database, false, true, new ErrorRecord(untilMillis, snippet, message, source));
                return Unit.INSTANCE;
            }
        }
    }
}
