// Library facade, not app code: kotlin.jvm.functions.Function3 under its minified name, whose
// invoke the merged classes write `f` (ScreenContentLambda, ComposeContentLambda).
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;

public interface xk0 extends Function3<Object, Object, Object, Object> {
    Object f(Object p1, Object p2, Object p3);

    /**
     * Called as a composable body (the Composer second), f gets the composer as ol0 and the
     * receiver scope under its minified type (ScreenFacades.kt); any other call goes through as it is.
     */
    @Override
    default Object invoke(Object p1, Object p2, Object p3) {
        if (p2 instanceof Composer) {
            return f(ScreenFacadesKt.minifiedScope(p1), new ol0((Composer) p2), p3);
        }
        return f(p1, p2, p3);
    }
}
