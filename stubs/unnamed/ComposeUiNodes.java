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

final class ComposeUiNodes {
    private ComposeUiNodes() {
    }

    static Object companion() {
        return ComposeUiNode.Companion;
    }

    static Function0<?> constructor() {
        return ComposeUiNode.Companion.getConstructor();
    }

    static Function2<?, ?, ?> setMeasurePolicy() {
        return ComposeUiNode.Companion.getSetMeasurePolicy();
    }

    static Function2<?, ?, ?> setLocals() {
        return ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    }

    static Function2<?, ?, ?> setKeyHash() {
        return ComposeUiNode.Companion.getSetCompositeKeyHash();
    }

    static Function2<?, ?, ?> setModifier() {
        return ComposeUiNode.Companion.getSetModifier();
    }

    /** RowScope/ColumnScope.weight(weight, fill). */
    static Modifier weight(float weight, boolean fill) {
        return new LayoutWeightElement(weight, fill);
    }

    /** Composer.materializeModifier(modifier). */
    static Modifier materialize(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /** The composable columnMeasurePolicy(verticalArrangement, horizontalAlignment). */
    static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    /** The composable rowMeasurePolicy(horizontalArrangement, verticalAlignment). */
    static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
