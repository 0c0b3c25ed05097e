// Library facades, not app code: the Compose names the app's library pieces P-Z use
// (PanelRenderLambda, PreviewComposables, RectTrackingModifier,
// ShaderTextSpan, ShadowGraphicsLayerElement, StopMarkerContent, SuspendLambdaBlock, TextLayoutInput)
// and nothing else in the tree declares. Nothing in the app runs these pieces; each name hands on to
// the real library member, or, where Compose keeps the piece internal (or it is not identified),
// holds what the code gives it. The first section repeats the declarations of the same names
// in LibraryPiecesACompose.kt unchanged but for the members marked as added here.
@file:Suppress("UNCHECKED_CAST")
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)

package unnamed

import android.text.TextPaint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.BasicTooltipDefaults
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.invalidatePlacement
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dialog
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider
import java.util.BitSet
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.TooltipState as M3TooltipState
import androidx.compose.ui.Modifier.Node as RealModifierNode
import androidx.compose.ui.layout.Measurable as RealMeasurable
import androidx.compose.ui.layout.MeasureResult as RealMeasureResult
import androidx.compose.ui.layout.MeasureScope as RealMeasureScope
import androidx.compose.ui.node.ModifierNodeElement as RealModifierNodeElement
import androidx.compose.ui.unit.Dp as RealDp

private fun notInApp(what: String): Nothing =
    throw UnsupportedOperationException("$what is not identified in the code, and nothing in the app runs it")

// ---- As in LibraryPiecesACompose.kt (CombinableFilter is the compiled Modifier: chain = then, test = all,
// apply = foldIn) ----

/** A composable `(Composer, Int)` lambda (ComposableLambda). */
interface ComposeLambda : (Any?, Any?) -> Any?

/** A Modifier.Element: the real Modifier it stands for. */
abstract class FilterElement(@JvmField val modifier: Modifier) : CombinableFilter {
    override fun test(name: (Any?) -> Any?): Boolean = name.invoke(this) as Boolean
    override fun apply(f: (Any?, Any?) -> Any?, accumulator2: Any?): Any? = f.invoke(accumulator2, this)
}

/** Modifier (the companion, the empty modifier). */
object EmptyFilter : CombinableFilter {
    override fun chain(other: CombinableFilter): CombinableFilter = other
    override fun test(name: (Any?) -> Any?): Boolean = true
    override fun apply(f: (Any?, Any?) -> Any?, accumulator2: Any?): Any? = accumulator2
}

/** CombinedModifier(outer, inner). */
class CombinedFilter(private val outer: CombinableFilter, private val inner: CombinableFilter) : CombinableFilter {
    override fun test(name: (Any?) -> Any?): Boolean = outer.test(name) && inner.test(name)
    override fun apply(f: (Any?, Any?) -> Any?, accumulator2: Any?): Any? = inner.apply(f, outer.apply(f, accumulator2))
}

/** AppendedSemanticsElement: Modifier.semantics(mergeDescendants) { properties(this) }. */
class WrappedFlowFilter(properties: (Any?) -> Any?, mergeDescendants: Boolean) :
    FilterElement(Modifier.semantics(mergeDescendants) { properties.invoke(this) })

private object ModifierFold : (Any?, Any?) -> Any? {
    override fun invoke(modifier: Any?, element: Any?): Any? = (modifier as Modifier).then((element as? FilterElement)?.modifier ?: Modifier)
}

/** The real Modifier a CombinableFilter chain stands for. */
internal fun CombinableFilter?.toModifier(): Modifier = this?.apply(ModifierFold, Modifier) as Modifier? ?: Modifier

/** The values LayerRenderLambda hands on (not identified); here also ModalBottomSheet's predictive-back progress. */
interface Sampler

/** Composer.Empty. */
object ComposerKt {
    @JvmField val Empty: Any = Composer.Empty
}

/** Modifier.Node. Added here: onAttached/onDetached (onAttach/onDetach as RectTrackingModifier overrides
 * them) and the node's LayoutNode (internal to Compose), as its owner sets it. */
abstract class ModifierNodeBase : RealModifierNode() {
    @JvmField var layoutNode: LayoutNode? = null

    open fun onAttached() {}
    open fun onDetached() {}
    override fun onAttach() = onAttached()
    override fun onDetach() = onDetached()
}

/** LibraryPiecesACompose.kt's object of this name holds renderLayer; stringResource is added here. */
object UiComposables {
    @JvmStatic fun stringResource(id: Int, composer: Composer): String = composer.compose { androidx.compose.ui.res.stringResource(id) }
    @JvmStatic
    fun renderLayer(onClick: (() -> Any?)?, value: Long, animation: AnimationConfig?, easing: Sampler?, content: ComposeLambda?, composer: Composer, changed: Int): Unit =
        notInApp("UiComposables.renderLayer")
}

/** requireCoordinator(Nodes.Layout) (H); LibraryPiecesACompose.kt's object of this name holds requireLayoutNode (J). */
object wb1 {
    @JvmStatic fun H(node: je1, kind: Int) = CoordinatorRef(node)
    @JvmStatic fun J(node: e30): AttachedLayoutNode =
        node.layoutNode ?: throw IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?")
}

// ---- Modifiers built or materialized here ----

/** A real Modifier as one element of a CombinableFilter chain. */
class MaterializedFilter(modifier: Modifier) : FilterElement(modifier)

/** Composer.materializeModifier. */
object ModifierMaterializer {
    @JvmStatic fun materialize(composer: Composer, modifier: CombinableFilter?): CombinableFilter =
        MaterializedFilter(ComposeUiNodes.materialize(composer, modifier.toModifier()))
}

/** The same, and the bottom sheet's base modifier: fillMaxSize().imePadding() after [base]. */
object Compositions {
    @JvmStatic fun current(base: CombinableFilter?): CombinableFilter = MaterializedFilter(base.toModifier().fillMaxSize().imePadding())
    @JvmStatic fun materialize(composer: Composer, modifier: CombinableFilter?) = ModifierMaterializer.materialize(composer, modifier)
}

/** The same (ComposedModifier's materialize, SuspendLambdaBlock case 3). */
object Composables {
    @JvmStatic fun resolve(composer: Composer, modifier: CombinableFilter?) = ModifierMaterializer.materialize(composer, modifier)
}

/** Modifier, the base the sheet's modifier starts from. */
object Locals {
    @JvmField val base: CombinableFilter = EmptyFilter
}

/** ColumnScope.align's element (HorizontalAlignElement, internal to foundation-layout): the alignment a
 * column reads as the child's parent data; outside a column it changes nothing. */
class KeyHolder(@JvmField val alignment: HorizontalAlignment) : FilterElement(Modifier)

/** Modifier.Element. */
interface Filter : CombinableFilter

/** ComposedModifier: its factory (content), expanded when the chain is materialized. */
class ComposeWrapper(@JvmField val content: (Any?, Any?, Any?) -> Any?) : FilterElement(Modifier), Filter

/** The semantics block `{ isTraversalGroup = true }`. */
class FunctionRefAdapter(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsPropertyReceiver).isTraversalGroup = true
        return Unit
    }
}

/** The dialog's semantics block `{ dialog() }`. */
object EmptyToken {
    @JvmField val VALUE: (Any?) -> Any? = object : (Any?) -> Any? {
        override fun invoke(receiver: Any?): Any? {
            (receiver as SemanticsPropertyReceiver).dialog()
            return Unit
        }
    }
}

// ---- Layout nodes (Box / Layout written out) ----

/**
 * Box's MeasurePolicy (maybeCachedBoxMeasurePolicy, internal to foundation-layout): each child measured
 * within the constraints (their minimum only if [propagateMinConstraints]), placed by [alignment].
 */
open class BoxMeasurePolicy(private val alignment: Alignment, private val propagateMinConstraints: Boolean) : MeasurePolicy {
    override fun RealMeasureScope.measure(measurables: List<RealMeasurable>, constraints: Constraints): RealMeasureResult {
        val childConstraints = if (propagateMinConstraints) constraints else constraints.copy(minWidth = 0, minHeight = 0)
        val placeables = measurables.map { it.measure(childConstraints) }
        val width = maxOf(constraints.minWidth, placeables.maxOfOrNull { it.width } ?: 0)
        val height = maxOf(constraints.minHeight, placeables.maxOfOrNull { it.height } ?: 0)
        return layout(width, height) {
            placeables.forEach { it.place(alignment.align(IntSize(it.width, it.height), IntSize(width, height), layoutDirection)) }
        }
    }
}

/** The same policy under the type StopMarkerContent gives it. */
class IBinderWithDeathCallback(alignment: Alignment, propagateMinConstraints: Boolean) : BoxMeasurePolicy(alignment, propagateMinConstraints)

object BoxLayouts {
    @JvmStatic fun rememberMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean) = BoxMeasurePolicy(alignment, propagateMinConstraints)
    @JvmStatic fun box(alignment: Alignment, propagateMinConstraints: Boolean) = IBinderWithDeathCallback(alignment, propagateMinConstraints)
}

/** currentCompositeKeyHash. */
object CompositeKeys {
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    @JvmStatic fun currentHash(composer: Composer): Int = composer.compoundKeyHash
}

/** ComposeUiNode.Constructor under the type StopMarkerContent gives it. */
class NodeApplier(private val factory: () -> Any?) : () -> Any? by factory

/** ComposeUiNode.SetCompositeKeyHash under the types the two pieces give it. */
open class HashSetter(private val set: (Any?, Any?) -> Unit) : (Any?, Any?) -> Unit by set
class Setter(set: (Any?, Any?) -> Unit) : HashSetter(set)

private fun nodeSetter(set: Any): NodeSetter = NodeSetter(set as (Any?, Any?) -> Unit)

/** SetModifier, from a CombinableFilter chain. */
private val setFilter = NodeSetter { node, filter -> (ComposeUiNodes.setModifier() as (Any?, Any?) -> Unit)(node, (filter as CombinableFilter?).toModifier()) }

/** ComposeUiNode's constructor and setters (PreviewComposables). */
object NodeSetters {
    @JvmField val constructor = NodeFactory(ComposeUiNodes.constructor() as () -> Any?)
    @JvmField val setMeasurePolicy = nodeSetter(ComposeUiNodes.setMeasurePolicy())
    @JvmField val setLocalMap = nodeSetter(ComposeUiNodes.setLocals())
    @JvmField val setCompositeHash = HashSetter(ComposeUiNodes.setKeyHash() as (Any?, Any?) -> Unit)
    @JvmField val setModifier = setFilter
}

/** The same under the names StopMarkerContent gives them. */
object Nodes {
    @JvmField val constructor = NodeApplier(NodeSetters.constructor)
    @JvmField val measurePolicy = NodeSetters.setMeasurePolicy
    @JvmField val density = NodeSetters.setLocalMap
    @JvmField val pendingSetter = Setter(NodeSetters.setCompositeHash)
    @JvmField val materializer = NodeSetters.setModifier
}

/** ComposeUiNode.VirtualConstructor, as ol0.k takes a node factory. */
class Merger(factory: () -> Any?) : nu(factory)

/** The virtual node of Layout's combineAsVirtualLayouts and its key hash setter. */
object UiNodes {
    @JvmField val factory = Merger(ComposeUiNodes.virtualConstructor() as () -> Any?)
    @JvmField val setKeyHash = jb(ComposeUiNodes.setKeyHash() as (Any?, Any?) -> Unit)
}

/** Updater.set on the minified composer. */
object JobGuards {
    @JvmStatic fun set(setter: jb, composer: ol0, value: Any?) = rs0.R(setter, composer, value)
}

/** Layout's DialogLayout (private to Compose UI): the children at the top start, the size of the largest. */
internal fun dialogLayout(modifier: CombinableFilter?, content: (Any?, Any?) -> Any?, composer: ol0) = composer.real.compose {
    Layout(content = { content.invoke(currentComposer, 0) }, modifier = modifier.toModifier()) { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
        val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
        layout(width, height) { placeables.forEach { it.placeRelative(0, 0) } }
    }
}

// ---- Restart lambdas: SuspendLambdaBlock's view hosts, PanelRenderLambda, TextLayoutInput ----

/** AbstractComposeView's Content, as the compiled ComposeView writes it (changed, composer). */
fun interface Content {
    fun invoke(changed: Int, composer: ol0)
}

/** The view hosts whose Content the restart cases run (changed, composer). */
fun interface Callback1 {
    fun invoke(changed: Int, composer: Composer)
}

fun interface Callback2 {
    fun invoke(changed: Int, composer: Composer)
}

fun interface Callback3 {
    fun invoke(changed: Int, composer: Composer)
}

/** Material3 SliderDefaults: load = Thumb(interactionSource, modifier, colors, enabled, thumbSize as a packed DpSize). */
object RepositoryLoader {
    fun load(source: DataSourceLoader, modifier: CombinableFilter?, colors: ThemeHolder, enabled: Boolean, thumbSize: Long, composer: Composer, changed: Int) =
        composer.compose {
            SliderDefaults.Thumb(
                source.interactionSource, modifier.toModifier(), colors.colors, enabled,
                DpSize(RealDp(Float.fromBits((thumbSize ushr 32).toInt())), RealDp(Float.fromBits(thumbSize.toInt()))),
            )
        }
}

/** The thumb's MutableInteractionSource and SliderColors. */
class DataSourceLoader(@JvmField val interactionSource: MutableInteractionSource)
class ThemeHolder(@JvmField val colors: SliderColors)

/** The composable TextLayoutInput restarts, and its parameter types (not identified). */
object TextLayoutComposable {
    @JvmStatic
    fun content(value: Float, onChange: ((Any?) -> Any?)?, modifier: CombinableFilter?, enabled: Boolean, range: FontFamilySpec?, steps: Int,
                onFinished: OverflowMode?, colors: DensityProvider?, composer: Composer, changed: Int): Unit = notInApp("TextLayoutComposable.content")
}

interface FontFamilySpec
interface OverflowMode
interface DensityProvider

// ---- Material3 tooltip (PreviewComposables.withTooltip) ----

/** Easing under the name the tooltip's animation spec gives it. */
class EasingCurve(private val easing: androidx.compose.animation.core.Easing) : Route {
    override fun transform(fraction: Float): Float = easing.transform(fraction)
}

/** The standard easing (FastOutSlowIn). */
object ShapeDefaults {
    @JvmField val standard = EasingCurve(androidx.compose.animation.core.FastOutSlowInEasing)
}

/** The tooltip's spacing from its anchor (4 dp). */
object TooltipDefaults {
    @JvmField val spacing: Float = 4f
}

/** A Shape. */
class ShapeValue(@JvmField val shape: Shape)

/** LocalDensity. */
object CompositionLocals {
    @JvmField val density = LocalDensity
}

/** PlainTooltipPositionProvider: centred over the anchor, [spacing] px above it, or below where there is no room. */
class TooltipPositionProvider(private val spacing: Int) : PopupPositionProvider {
    override fun calculatePosition(anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize): IntOffset {
        val x = anchorBounds.left + (anchorBounds.width - popupContentSize.width) / 2
        val above = anchorBounds.top - popupContentSize.height - spacing
        return IntOffset(x, if (above < 0) anchorBounds.bottom + spacing else above)
    }
}

/** rememberComposableLambda. */
object ComposableLambdas {
    @JvmStatic fun rememberLambda(key: Int, block: Any, composer: Composer): ComposeLambda {
        val lambda = composer.compose { rememberComposableLambda(key, true, block) }
        return object : ComposeLambda {
            override fun invoke(composer: Any?, changed: Any?): Any? = lambda.invoke(composer as Composer, changed as Int)
        }
    }
}

/** The tooltip's text (kind 2). */
class StringContentLambda(private val kind: Int, private val text: String) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? = (composer as Composer).compose { Text(text) }
}

/** BasicTooltipDefaults.GlobalMutatorMutex. */
class SharedMutex(@JvmField val mutex: MutatorMutex)

object TooltipMutexes {
    @JvmField val global = SharedMutex(BasicTooltipDefaults.GlobalMutatorMutex)
}

/** Material3 TooltipState(initialIsVisible = false, isPersistent = true, mutatorMutex). */
class TooltipState(mutex: SharedMutex) : M3TooltipState by M3TooltipState(false, true, mutex.mutex)

/** Material3 TooltipBox, the tooltip a PlainTooltip; the default shape (extra small: 4 dp corners). */
object TooltipBoxes {
    @JvmField val defaultShape = ShapeValue(RoundedCornerShape(4.dp))

    @JvmStatic
    fun tooltipBox(provider: TooltipPositionProvider, tooltip: ComposeLambda, state: TooltipState, modifier: CombinableFilter?, focusable: Boolean,
                   content: ComposeLambda, composer: Composer, changed: Int) = composer.compose {
        TooltipBox(
            positionProvider = provider,
            tooltip = { PlainTooltip { tooltip.invoke(currentComposer, 0) } },
            state = state,
            modifier = modifier.toModifier(),
            focusable = focusable,
        ) { content.invoke(currentComposer, 0) }
    }
}

/** withTooltip's restart: the same content, the changed flags updated. */
class RestartLambda(private val content: ComposeLambda, private val changed: Int, kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        PreviewComposables.withTooltip(content, composer, ResultUtils.updateChangedFlags(changed or 1))
}

// ---- Material3 ModalBottomSheet's content (StopMarkerContent) ----

/** SheetValue. */
enum class StateKind { Hidden, Expanded, PartiallyExpanded }

/** SheetState: its anchored state, whose current target value the sheet reads. */
class MarkerState(@JvmField val state: MarkerAnchors)
class MarkerAnchors(@JvmField val current: State<StateKind>)

/** The sheet's CoroutineScope, Shape and content (ColumnScope, Composer, changed). */
class MarkerStyle(scope: CoroutineScope) : CoroutineScope by scope
class PointerFilter(@JvmField val shape: Shape)
interface MarkerOptions : (Any?, Any?, Any?) -> Any?

/** Kept by the content lambda and never read (not identified). */
interface MarkerLayout

object Marker {
    /** Composer.Empty as ol0.L hands it back. */
    @JvmField val UNSET: Any = vt.a

    /** The sheet's Scrim (private to Material3): the colour over the screen while visible; a tap dismisses. */
    @JvmStatic
    fun indicator(color: Long, onDismiss: () -> Any?, visible: Boolean, composer: Composer, changed: Int) = composer.compose {
        if (visible) {
            Box(Modifier.fillMaxSize().background(Color(color.toULong())).pointerInput(onDismiss) { detectTapGestures { onDismiss.invoke() } })
        }
    }

    /**
     * ModalBottomSheetContent (internal to Material3): a surface of the sheet's shape and colours, at
     * most [sheetMaxWidth] dp wide, with the drag handle above the content.
     */
    @JvmStatic
    fun body(progress: Sampler, scope: MarkerStyle, animateToDismiss: () -> Any?, settleToDismiss: (Any?) -> Any?, modifier: CombinableFilter?,
             sheetState: MarkerState, sheetMaxWidth: Float, gesturesEnabled: Boolean, shape: PointerFilter, containerColor: Long,
             contentColor: Long, tonalElevation: Float, dragHandle: ((Any?, Any?) -> Any?)?, windowInsets: (Any?, Any?) -> Any?, content: MarkerOptions,
             composer: Composer, changed: Int) = composer.compose {
        Surface(
            modifier.toModifier().widthIn(max = RealDp(sheetMaxWidth)).fillMaxWidth(),
            shape = shape.shape,
            color = Color(containerColor.toULong()),
            contentColor = Color(contentColor.toULong()),
            tonalElevation = RealDp(tonalElevation),
        ) {
            Column {
                dragHandle?.invoke(currentComposer, 0)
                content.invoke(this, currentComposer, 0)
            }
        }
    }
}

// ---- Compose UI text: ShaderBrushSpan (ShaderTextSpan) ----

/** A packed Size (width in the high 32 bits, height in the low). */
class SizeValue(@JvmField val packed: Long) {
    val size: Size get() = Size(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
}

/** A derived State. */
class DerivedState(state: State<Any?>) : State<Any?> by state

/** derivedStateOf. */
object StateFactory {
    @JvmStatic fun derived(block: () -> Any?) = DerivedState(derivedStateOf(block))
}

/** The span's shader: none while the size is unknown or empty, else the brush's shader for it (kind 3). */
class ShaderFactoryLambda(private val kind: Int, private val span: ShaderTextSpan) : () -> Any? {
    override fun invoke(): Any? {
        val size = (span.`timeState$delegate`.value as SizeValue).size
        return if (size.isUnspecified || size.isEmpty()) null else span.brush.createShader(size)
    }
}

/** TextPaint.setAlpha(Float): NaN leaves the paint's alpha. */
object PaintUtils {
    @JvmStatic fun applyAlpha(paint: TextPaint, alpha: Float) {
        if (!alpha.isNaN()) paint.alpha = Math.round(alpha.coerceIn(0f, 1f) * 255)
    }
}

// ---- Compose UI draw: Modifier.shadow's element (ShadowGraphicsLayerElement) ----

/** ModifierNodeElement: f = create, g = update. */
abstract class oe1 : RealModifierNodeElement<je1>() {
    abstract fun f(): je1
    abstract fun g(modifierNode: je1)
    override fun create(): je1 = f()
    override fun update(node: je1) = g(node)
}

/** Modifier.Node: f_2 = node (itself), s = isAttached. */
abstract class je1 : RealModifierNode() {
    @JvmField val f_2: je1 = this
    @JvmField var s: Boolean = false

    override fun onAttach() {
        s = true
    }

    override fun onDetach() {
        s = false
    }
}

/** BlockGraphicsLayerModifier: the content placed with the layer block t. */
class ii(@JvmField var t: (GraphicsLayerScope) -> Unit) : je1(), LayoutModifierNode {
    override fun RealMeasureScope.measure(measurable: RealMeasurable, constraints: Constraints): RealMeasureResult {
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) { placeable.placeWithLayer(0, 0, layerBlock = t) }
    }
}

/** A Shape. */
class od2(@JvmField val real: Shape)

/** The node's coordinator (u; NodeCoordinator is internal to Compose): a new layer block re-places the node. */
class CoordinatorRef(node: je1) {
    @JvmField val u: tj1? = (node as? LayoutModifierNode)?.let { LayerCoordinator(it) }
}

private class LayerCoordinator(private val node: LayoutModifierNode) : tj1 {
    override fun M(relativeToLocal: Long): Long {
        val root = node.requireLayoutCoordinates().localToRoot(
            androidx.compose.ui.geometry.Offset(Float.fromBits((relativeToLocal ushr 32).toInt()), Float.fromBits(relativeToLocal.toInt())))
        return (root.x.toRawBits().toLong() shl 32) or (root.y.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    override fun s1(layerBlock: (GraphicsLayerScope) -> Unit, forceUpdateLayerParameters: Boolean) = node.invalidatePlacement()
}

/** Dp: b = equals, c = toString. */
object b60 {
    @JvmStatic fun b(first: Float, second: Float): Boolean = first.compareTo(second) == 0
    @JvmStatic fun c(value: Float): String = RealDp(value).toString()
}

/** Color (a ULong): a = equals. */
object jz2 {
    @JvmStatic fun a(first: Long, second: Long): Boolean = first == second
}

// ---- Compose UI spatial: Modifier.onLayoutRectChanged's node (RectTrackingModifier) ----

/** LayoutBoundsHolder: the node that owns it and the callback registered on it. */
class HolderRef {
    @JvmField var owner: Any? = null
    @JvmField var callback: Any? = null
}

/** The rect callback of a node (kind 2): the holder's callback, if it takes the node. */
class RectListenerCallback(private val kind: Int, private val node: Any?, private val holder: HolderRef) : () -> Unit {
    override fun invoke() {
        (holder.callback as? (Any?) -> Any?)?.invoke(node)
    }
}

/** Owner, and AndroidComposeView as the owner whose RectManager the node registers with. */
interface Owner
class AndroidComposeView(val rectManager: RectManager) : Owner

object Owners {
    @JvmStatic fun requireOwner(node: LayoutNode): Owner = node.owner ?: throw IllegalStateException("LayoutNode should be attached to an owner")
}

/** RectManager (internal to Compose): the registered requests by node id, the ids to dispatch, and whether any are. */
class RectManager {
    @JvmField val rects = RectNode()
    @JvmField val invalidations = BitSet()
    @JvmField var dirty = false

    /** Runs the callbacks of the invalidated ids. */
    fun dispatch() {
        if (!dirty) return
        dirty = false
        var id = invalidations.nextSetBit(0)
        while (id >= 0) {
            var request = rects.requests.get(id) as RectRequest?
            while (request != null) {
                request.callback.invoke()
                request = request.next
            }
            id = invalidations.nextSetBit(id + 1)
        }
        invalidations.clear()
    }
}

/** ThrottledCallbacks: the requests by node id, each id's a chain. */
class RectNode {
    @JvmField val requests = RectMap()

    fun remove(id: Int, request: RectRequest) {
        val first = requests.get(id) as RectRequest? ?: return
        if (first === request) {
            request.next?.let { requests.put(id, it) } ?: requests.remove(id)
            return
        }
        var previous: RectRequest = first
        while (previous.next != null && previous.next !== request) previous = previous.next!!
        if (previous.next === request) previous.next = request.next
    }
}

/** IntObjectMap of the requests. */
class RectMap {
    private val map = androidx.collection.MutableIntObjectMap<Any?>()
    fun get(id: Int): Any? = map[id]
    fun put(id: Int, value: Any?) = map.put(id, value)
    fun remove(id: Int) = map.remove(id)
}

/** ThrottledCallbacks.Entry: one registered callback, the next of its id, and its removal. */
class RectRequest(private val rects: RectNode, private val id: Int, @JvmField val node: Any?, @JvmField val callback: RectListenerCallback) {
    @JvmField var next: RectRequest? = null

    fun remove() = rects.remove(id, this)
}
