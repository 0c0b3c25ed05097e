package unnamed;

public final class RemoveCallbackDisposable implements j50 {
    public final on0 host;
    public final Runnable action;

    public RemoveCallbackDisposable(on0 host, Runnable action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public final void a() {
        Runnable action = this.action;
        host.h.removeCallbacks(action);
    }
}
