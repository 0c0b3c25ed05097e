package unnamed;

import ru.caltebex.employee.core.data.cache.SpsDatabase_Impl;

public final class ErrorLogAction extends SuspendLambda2 implements SuspendFunction2 {
    public final int variant;
    public Object receiver;
    public final Object first;
    public final Object second;
    public final Object third;

    public ErrorLogAction(DbHolder dbHolder, ErrorInfo errorInfo, String str, HttpError httpError, Continuation continuation) {
        super(2, continuation);
        this.variant = 1;
        this.receiver = dbHolder;
        this.first = errorInfo;
        this.second = str;
        this.third = httpError;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) obj;
                Continuation change = (Continuation) obj2;
                ErrorLogAction action = (ErrorLogAction) create(change, scope);
                Unit unit = Unit.INSTANCE;
                action.invokeSuspend(unit);
                return unit;
            }
            default: {
                CoroutineScope scope = (CoroutineScope) obj;
                Continuation change = (Continuation) obj2;
                ErrorLogAction action = (ErrorLogAction) create(change, scope);
                Unit unit = Unit.INSTANCE;
                action.invokeSuspend(unit);
                return unit;
            }
        }
    }

    public final Continuation create(Continuation completion, Object obj) {
        switch (this.variant) {
            case 0:
                ErrorLogAction errorLogAction = new ErrorLogAction((ProfileSource) this.first, (ProfileRecord) this.second, (ChangeSet) this.third, completion);
                errorLogAction.receiver = obj;
                return errorLogAction;
            default:
                return new ErrorLogAction((DbHolder) this.receiver, (ErrorInfo) this.first, (String) this.second, (HttpError) this.third, completion);
        }
    }

    public final Object invokeSuspend(Object send) {
        switch (this.variant) {
            case 0: {
                ResultUtils.throwOnFailure(send);
                CoroutineScope scope = (CoroutineScope) this.receiver;
                StartMode startMode = StartMode.UNDISPATCHED;
                ProfileSource profileSource = (ProfileSource) this.first;
                Flows2.launch(scope, null, startMode, new ProfileTask(profileSource, (ProfileRecord) this.second, null, 0), 1);
                Flows2.launch(scope, null, startMode, new ChangeSetTask(profileSource, (ChangeSet) this.third, null, 14), 1);
                return Unit.INSTANCE;
            }
            default: {
                ResultUtils.throwOnFailure(send);
                DbHolder dbholder = (DbHolder) this.receiver;
                ErrorInfo cause = (ErrorInfo) this.first;
                String source = cause.source;
                String snippet = (String) this.second;
                long currentTimeMillis = System.currentTimeMillis();
                int kind = cause.kind;
                long untilMillis = currentTimeMillis + (kind != 0 ? kind != 1 ? kind != 2 ? 300000 : 60000 : 30000 : 10000);
                String message = ((HttpError) this.third).getMessage();
                if (message == null) {
                    message = "";
                }
                Transactions.runInTransaction((SpsDatabase_Impl) dbholder.db, false, true, new ErrorRecord(untilMillis, snippet, message, source));
                return Unit.INSTANCE;
            }
        }
    }

    public ErrorLogAction(ProfileSource profileSource, ProfileRecord profileRecord, ChangeSet changeSet, Continuation continuation) {
        super(2, continuation);
        this.variant = 0;
        this.first = profileSource;
        this.second = profileRecord;
        this.third = changeSet;
    }
}
