/*
 * Single-method callback that is handed a boolean when notified of a change.
 */
package unnamed;

public interface VisibilityCallback {

    void onChanged(final boolean b);
}
