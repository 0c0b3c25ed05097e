// Access for the facades in ComposeFacades.kt to Compose members that are @PublishedApi internal
// (Kotlin outside Compose cannot name them; the compiled code calls them directly).
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeUiNodes {
    private ComposeUiNodes() {
    }

    public static Object companion() {
        return ComposeUiNode.Companion;
    }

    public static Function0<?> constructor() {
        return ComposeUiNode.Companion.getConstructor();
    }

    public static Function0<?> virtualConstructor() {
        return ComposeUiNode.Companion.getVirtualConstructor();
    }

    public static Function2<?, ?, ?> setMeasurePolicy() {
        return ComposeUiNode.Companion.getSetMeasurePolicy();
    }

    public static Function2<?, ?, ?> setLocals() {
        return ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    }

    public static Function2<?, ?, ?> setKeyHash() {
        return ComposeUiNode.Companion.getSetCompositeKeyHash();
    }

    public static Function2<?, ?, ?> setModifier() {
        return ComposeUiNode.Companion.getSetModifier();
    }

    /** RowScope/ColumnScope.weight(weight, fill). */
    public static Modifier weight(float weight, boolean fill) {
        // Unlike RowScope/ColumnScope.weight, which rejects a weight that is not above zero and
        // caps infinity at Float.MAX_VALUE, this builds the element with no check and returns it
        // alone, not chained onto a receiver modifier.
        return new LayoutWeightElement(weight, fill);
    }

    /** Composer.materializeModifier(modifier). */
    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /** The composable columnMeasurePolicy(verticalArrangement, horizontalAlignment). */
    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    /** The composable rowMeasurePolicy(horizontalArrangement, verticalAlignment). */
    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
