/*
 * Callback interface with one required pre-scroll method; getFlingFactor returns 0 unless an
 * implementer overrides it.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

public interface NestedFlingHandler {
    default float getFlingFactor() {
        return 0.0f;
    }

    void onNestedPreScroll(Density density, int size, int[] sizes, ScrollSource source, int[] positions);
}
