/*
 * Compose and coroutine callback: kind 0 lays out a region row with an icon, the region name and
 * code in a column, and a chevron icon. Kind 5 releases a semaphore, and every other kind shows
 * one of two labels chosen by a boolean state. Both composable branches skip their group when the
 * composer reports there is nothing to execute.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode.LineTo;
import androidx.compose.ui.graphics.vector.PathNode.MoveTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo;
import androidx.compose.ui.text.font.FontWeight;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.sync.Semaphore;

import ru.caltebex.employee.core.model.RegionAccess;

/**
 * One invoke body serves several three-argument callbacks: `kind` picks the branch and `target` is
 * the captured object that each branch casts to its own type. Any kind other than 0 and 5 skips the
 * switch and runs the label branch after it.
 */
public final class RegionDetailLambda implements Function3 {
    /**
     * Chosen at construction and fixed afterwards; it decides how target and the three arguments
     * are cast.
     */
    public final int kind;
    /**
     * Cast to RegionAccess, Semaphore or MutableState according to kind, so a mismatched pair
     * fails with ClassCastException on invoke.
     */
    public final Object target;

    @Override
    public final Object invoke(Object object1, Object object2, Object object3) {
        int n = this.kind;
        boolean bl = true;
        boolean bl2 = false;
        Unit unit = Unit.INSTANCE;
        Object object = this.target;
        switch (n) {
            case 0: {
                RegionAccess regionAccess = (RegionAccess)object;
                ColumnScope column = (ColumnScope)object1;
                Composer composer = (Composer)object2;
                // The third argument is the changed-flags integer passed by the composer.
                int n2 = (Integer)object3;
                // The getClass call throws if the scope argument is null, before any composition
                // work starts.
                column.getClass();
                // shouldExecute receives whether the flags masked with 0x11 differ from 16, plus
                // the low bit; false sends control to skipToGroupEnd.
                if (composer.shouldExecute((n2 & 0x11) != 16, n2 & 1)) {
                    // row: region icon, name and code column, chevron
                    Modifier modifier = Modifiers.padding(EmptyModifier.INSTANCE, 16.0f);
                    VerticalAlignment textStyle = Alignments.centerVertically;
                    RowMeasurePolicy rowMeasurePolicy = Rows.rowMeasurePolicy(Arrangements.start, textStyle, composer, 48);
                    // The key hash and local map are read before the node starts, so they belong
                    // to the enclosing group.
                    int n3 = composer.getCompoundKeyHash();
                    CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier modifier2 = Modifiers.materialize(composer, modifier);
                    UiNode.companion.getClass();
                    NodeFactory applier = NodeUpdaters.constructor;
                    // Each node follows the same protocol: start a reusable node, create it while
                    // inserting or reuse it otherwise, set its properties, and later close it with
                    // endNode.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(applier);
                    } else {
                        composer.useNode();
                    }
                    NodeSetter setMeasurePolicy = NodeUpdaters.setMeasurePolicy;
                    // The measure policy, locals, key hash, init and modifier are applied in the
                    // same order for the row and the nested column.
                    Updaters.set(setMeasurePolicy, composer, rowMeasurePolicy);
                    NodeSetter setResolvedCompositionLocals = NodeUpdaters.setCompositionLocalMap;
                    Updaters.set(setResolvedCompositionLocals, composer, compositionLocalMap);
                    Integer n4 = n3;
                    NodeSetter setCompositeKeyHash = NodeUpdaters.setCompositeKeyHash;
                    Updaters.set(setCompositeKeyHash, composer, n4);
                    NodeInitializer materialize = NodeUpdaters.initializeNode;
                    Updaters.init(composer, materialize);
                    NodeSetter setModifier = NodeUpdaters.setModifier;
                    Updaters.set(setModifier, composer, modifier2);
                    ImageVector bodyLarge = AppIcons.regionIcon();
                    CompositionLocal local = ColorLocals.localColors;
                    // The icon is tinted with the primary color read from the colors composition
                    // local.
                    IconComposables.icon(bodyLarge, null, null, ((AppColors)composer.consume(local)).primary, composer, 48, 4);
                    Modifier weightedModifier = Modifiers.paddingSymmetric(new WeightElement(1.0f, true), 12.0f, 0.0f, 2);
                    // The column takes the weighted, horizontally padded modifier and stacks the
                    // name above the code.
                    ColumnMeasurePolicy columnMeasurePolicy = Columns.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0);
                    int n5 = composer.getCompoundKeyHash();
                    CompositionLocalMap compositionLocalMap2 = composer.getCurrentCompositionLocalMap();
                    Modifier modifier3 = Modifiers.materialize(composer, weightedModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(applier);
                    } else {
                        composer.useNode();
                    }
                    Updaters.set(setMeasurePolicy, composer, columnMeasurePolicy);
                    Updaters.set(setResolvedCompositionLocals, composer, compositionLocalMap2);
                    // The column's key hash and init step are applied in one helper call, keeping
                    // the same order as the row.
                    ComposeHelpers.setKeyHashAndInit(n5, composer, setCompositeKeyHash, composer, materialize);
                    Updaters.set(setModifier, composer, modifier3);
                    TextComposables.text(regionAccess.getName(), null, 0L, 0L, FontWeight.Companion.getMedium(), 0L, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078);
                    // The code text uses the secondary text color from the same colors local.
                    TextComposables.text(regionAccess.getCode(), null, ((AppColors)composer.consume(local)).secondaryText, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                    // Closes the column only; the chevron is emitted next as a sibling inside the
                    // row.
                    composer.endNode();
                    ImageVector chevron = IconCache.chevronRight;
                    // The chevron vector is built only on the first use and then kept in
                    // IconCache.chevronRight, so later rows reuse it.
                    if (chevron == null) {
                        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.ChevronRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = VectorDefaults.defaultFillType;
                        SolidColor solidColor = new SolidColor(Colors.black);
                        ArrayList arrayList = new ArrayList(32);
                        arrayList.add(new MoveTo(10.0f, 6.0f));
                        arrayList.add(new LineTo(8.59f, 7.41f));
                        arrayList.add(new LineTo(13.17f, 12.0f));
                        // Relative moves start from the current point: (13.17, 12) plus (-4.58,
                        // 4.59) lands at (8.59, 16.59).
                        arrayList.add(new RelativeLineTo(-4.58f, 4.59f));
                        arrayList.add(new LineTo(10.0f, 18.0f));
                        // From (10, 18), the move by (6, -6) reaches (16, 12) before the path is
                        // closed.
                        arrayList.add(new RelativeLineTo(6.0f, -6.0f));
                        arrayList.add(ClosePath.INSTANCE);
                        ImageVectorBuilder.addPath(imageVectorBuilder, arrayList, solidColor);
                        ImageVector imageVector = imageVectorBuilder.build();
                        IconCache.chevronRight = imageVector;
                        chevron = imageVector;
                    }
                    IconComposables.icon(chevron, null, null, 0L, composer, 48, 12);
                    // Closes the row that was opened at the first startReusableNode.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                // The first three arguments are cast but unused; releasing the captured permit is
                // the only effect.
                Semaphore permitHolder = (Semaphore)object;
                Throwable th = (Throwable)object1;
                Unit unit3 = (Unit)object2;
                CoroutineContext coroutineContext = (CoroutineContext)object3;
                permitHolder.release();
                return unit;
            }
        }
        // Reached for every kind other than 0 and 5.
        MutableState expanded$delegate = (MutableState)object;
        RowScope animatedVisibilityScope = (RowScope)object1;
        Composer composer = (Composer)object2;
        int changedFlags = (Integer)object3;
        animatedVisibilityScope.getClass();
        if (composer.shouldExecute((changedFlags & 0x11) != 16, changedFlags & 1)) {
            // The label depends only on the expanded state's boolean value, so reading it inside
            // composition ties this text to that state.
            String string2 = ((Boolean)expanded$delegate.getValue()).booleanValue() ? "\u0421\u043a\u0440\u044b\u0442\u044c \u043f\u043e\u0434\u0440\u043e\u0431\u043d\u043e\u0441\u0442\u0438" : "\u041f\u043e\u0434\u0440\u043e\u0431\u043d\u043e\u0441\u0442\u0438 \u043f\u043e\u0435\u0437\u0434\u043a\u0438";
            TextComposables.text(string2, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            return unit;
        }
        composer.skipToGroupEnd();
        return unit;
    }

    public RegionDetailLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
