// Library facade, not app code: Compose UI's TouchBoundsExpansion(start, top, end, bottom) as its
// packed long (rt0.u, MapInsetsNode). Java, because the value class's long is not visible to Kotlin.
package unnamed;

import androidx.compose.ui.node.TouchBoundsExpansionKt;

final class TouchBounds {
    private TouchBounds() {}

    static long expansion(int start, int top, int end, int bottom) {
        return TouchBoundsExpansionKt.TouchBoundsExpansion(start, top, end, bottom);
    }
}
