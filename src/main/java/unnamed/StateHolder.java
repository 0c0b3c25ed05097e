package unnamed;

/**
 * Holds one StateStore, created with the holder and never replaced.
 */
public final class StateHolder {
    public final StateStore state = new StateStore();

    /** The state's value (SuspendLambdaBlock's dialog content). */
    public Object getValue() {
        return state.getValue();
    }
}
