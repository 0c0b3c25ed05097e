/*
 * A DisposableHandle whose dispose passes the stored Runnable to host.h.removeCallbacks; disposing
 * does not run the action itself.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

public final class RemoveCallbackDisposable implements DisposableHandle {
    public final on0 host;
    public final Runnable action;

    public RemoveCallbackDisposable(on0 host, Runnable action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public final void dispose() {
        host.h.removeCallbacks(action);
    }
}
