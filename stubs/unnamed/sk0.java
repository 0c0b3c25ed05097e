// Library facade, not app code: kotlin.jvm.functions.Function1 under its minified name, whose
// invoke the merged classes also call as `l` (ScreenContentLambda, ComposeContentLambda).
package unnamed;

import kotlin.jvm.functions.Function1;

public interface sk0 extends Function1<Object, Object> {
    /** invoke. */
    default Object l(Object value) {
        return invoke(value);
    }
}
