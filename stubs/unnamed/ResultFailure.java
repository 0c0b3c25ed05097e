// Facade (not app code): kotlin.Result's failure as a compiled suspend lambda receives it in
// invokeSuspend (the stdlib's createFailure, which Kotlin callers cannot reach).
package unnamed;

public final class ResultFailure {
    private ResultFailure() {}

    public static Object of(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
