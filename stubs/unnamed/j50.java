// Library facade, not app code: kotlinx.coroutines.DisposableHandle under its minified name, whose
// dispose the compiled code writes `a` (RemoveCallbackDisposable).
package unnamed;

import kotlinx.coroutines.DisposableHandle;

public interface j50 extends DisposableHandle {
    void a();

    @Override
    default void dispose() {
        a();
    }
}
