/*
 * Composes a layout node that wraps content in a tooltip box, taking the tooltip text from a
 * string resource. Inside one restart group it creates or reuses the node and applies its measure
 * policy, composition locals, composite hash and modifier. It then remembers a position provider
 * keyed on a density-scaled spacing and a tooltip state keyed on a shared mutex. Whether or not
 * the body ran, a RestartLambda is registered with the same content and flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.internal.Intrinsics;

public abstract class PreviewComposables {
    public static final SlotKey defaultShape;

    static {
        EasingCurve easing = ShapeDefaults.standard;
        // Built once at class load from the standard easing curve.
        defaultShape = new SlotKey(300, easing);
    }

    public static final void withTooltip(ComposeLambda content, Composer composer, int i) {
        composer.startRestartGroup(1033612924);
        // For i of 18, i & 19 is 18, so the first argument is false; for i of 0 it is true. The
        // low bit of i goes in as the second argument.
        if (composer.shouldExecute((i & 19) != 18, i & 1)) {
            String text = UiComposables.stringResource(2131492884, composer);
            HorizontalAlignment alignment = Alignments.horizontalAlignment;
            KeyHolder alignModifier = new KeyHolder(alignment);
            BoxMeasurePolicy measurePolicy = BoxLayouts.rememberMeasurePolicy(Alignments.defaultAlignment, false);
            int hash = CompositeKeys.currentHash(composer);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            CombinableFilter modifier = ModifierMaterializer.materialize(composer, alignModifier);
            NodeFactory factory = NodeSetters.constructor;
            composer.startReusableNode();
            // A new node is created from the factory only while inserting; otherwise the existing
            // node is reused, and the setters below run in both cases.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            CommonUtils.applySetter(NodeSetters.setMeasurePolicy, composer, measurePolicy);
            CommonUtils.applySetter(NodeSetters.setLocalMap, composer, localMap);
            HashSetter hashSetter = NodeSetters.setCompositeHash;
            // The hash setter runs only on insertion or when the remembered hash differs from the
            // current one.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                NullChecks.updateCompositeHash(hash, composer, hash, hashSetter);
            }
            CommonUtils.applySetter(NodeSetters.setModifier, composer, modifier);
            float spacing = TooltipDefaults.spacing;
            ShapeValue tooltipShape = TooltipBoxes.defaultShape;
            // Four density-scaled units rounded to pixels, so a density of 2.75 gives 11.
            int spacingPx = Math.round(((Density) composer.consume(CompositionLocals.density)).getDensity() * 4.0F);
            boolean spacingChanged = composer.changed(spacingPx);
            Object positionProvider = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (spacingChanged || positionProvider == empty) {
                positionProvider = new TooltipPositionProvider(spacingPx);
                composer.updateRememberedValue(positionProvider);
            }
            TooltipPositionProvider provider = (TooltipPositionProvider) positionProvider;
            ComposeLambda tooltip = ComposableLambdas.rememberLambda(2059851063, new StringContentLambda(2, text), composer);
            SharedMutex mutex = TooltipMutexes.global;
            // The non-short-circuit | makes both changed calls run on every pass, so each one
            // consumes its slot even when the first already reports a change.
            boolean stateChanged = composer.changed(false) | composer.changed(mutex);
            Object tooltipState = composer.rememberedValue();
            if (stateChanged || tooltipState == empty) {
                tooltipState = new TooltipState(mutex);
                composer.updateRememberedValue(tooltipState);
            }
            TooltipBoxes.tooltipBox(provider, tooltip, (TooltipState) tooltipState, null, false, content, composer, 100663344);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RestartLambda(content, i, 4));
        }
    }
}
