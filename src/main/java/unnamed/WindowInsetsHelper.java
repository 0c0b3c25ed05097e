/*
 * Captures a view's root window insets as an InsetsSnapshot, records the root view and its bounds
 * in it, and finishes its setup.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static InsetsSnapshot getWindowInsets(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        if (rootWindowInsets == null) {
            // Views that have no root insets, such as those not attached to a window, return null.
            return null;
        }
        InsetsSnapshot insets = InsetsSnapshot.fromPlatform(rootWindowInsets, null);
        InsetsImpl impl = insets.impl;
        impl.setRootWindowInsets(insets);
        View rootView = view.getRootView();
        impl.copyRootViewBounds(rootView);
        impl.setRootView(rootView);
        // finishInit is called last, after the root insets, the bounds and the root view have been
        // set.
        impl.finishInit();
        return insets;
    }
}
