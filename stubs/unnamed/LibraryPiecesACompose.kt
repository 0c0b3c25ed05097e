// Library facades, not app code: the Compose names the app's library pieces (AlignedBoxMeasurer, ColorAnimationKt, CombinableFilter/FlowHelpers, ComposeHostView,
// the restart lambdas ComposableInvoker/ComposeRenderAction/LayerRenderLambda, LayoutIdElement,
// MapInsetsNode, MultiActionLambda) use and nothing else in the tree declares. Nothing in the app runs
// these pieces; each name hands on to the real library member, or, where Compose keeps the piece
// internal (or it is not identified), holds what the code gives it.
package unnamed

import android.content.Context
import androidx.compose.animation.VectorConverter
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.animateValueAsState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.layout.LayoutIdParentData
import androidx.compose.ui.layout.VerticalAlignmentLine
import androidx.compose.ui.node.ParentDataModifierNode
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import androidx.compose.ui.layout.MeasureResult as RealMeasureResult
import androidx.compose.ui.layout.MeasureScope as RealMeasureScope
import androidx.compose.ui.layout.Measurable as RealMeasurable
import androidx.compose.ui.layout.Placeable as RealPlaceable
import androidx.compose.ui.node.ModifierNodeElement as RealModifierNodeElement
import androidx.compose.ui.unit.Dp as RealDp

private fun notInApp(what: String): Nothing =
    throw UnsupportedOperationException("$what is not identified in the code, and nothing in the app runs it")

// ---- Modifier (CombinableFilter is the compiled Modifier interface: chain = then, test = all, apply = foldIn) ----

// ---- Restart lambdas' composables ----

/** Material3 LinearProgressIndicator (indeterminate): modifier, color, trackColor, strokeCap, gapSize; `$default` bits 0-4. */
@OptIn(ExperimentalMaterial3Api::class)
object ComposeRenderer {
    @JvmStatic
    fun render(modifier: CombinableFilter?, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float, composer: Composer, changed: Int, default: Int) =
        composer.compose {
            LinearProgressIndicator(
                modifier = if (default and 1 != 0) Modifier else modifier.toModifier(),
                color = if (default and 2 != 0) ProgressIndicatorDefaults.linearColor else Color(color.toULong()),
                trackColor = if (default and 4 != 0) ProgressIndicatorDefaults.linearTrackColor else Color(trackColor.toULong()),
                strokeCap = if (default and 8 != 0) ProgressIndicatorDefaults.LinearStrokeCap else listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[strokeCap],
                gapSize = if (default and 16 != 0) ProgressIndicatorDefaults.LinearIndicatorTrackGapSize else gapSize.dp,
            )
        }
}

/** The style values ComposableInvoker hands on (not identified). */
interface ColorSpec
interface ShapeSize

/** The composable ComposableInvoker restarts (not identified: not Material3's Surface, whose parameters differ). */
object SurfaceComposables {
    @JvmStatic
    fun surface(modifier: CombinableFilter?, content: ComposeLambda?, colorA: ColorSpec?, colorB: ColorSpec?, overlay: ComposeLambda?,
                shape: Function3<*, *, *, *>?, elevation: Float, shapeSize: ShapeSize?, layout: LayoutSpec?, composer: Composer, changed: Int, default: Int): Unit =
        notInApp("SurfaceComposables.surface")
}

/** The values LayerRenderLambda hands on (not identified). */
interface AnimationConfig

// ---- Compose animation: animateColorAsState (ColorAnimationKt) ----

/** A Color's ColorSpace. */
data class ColorSpaceInfo(val space: ColorSpace)

/** A Color, packed; colorSpaceOf = its ColorSpace. */
data class ColorValue(@JvmField val value: Long) {
    companion object {
        @JvmStatic fun colorSpaceOf(color: Long) = ColorSpaceInfo(Color(color.toULong()).colorSpace)
    }
}

/** Color.VectorConverter's to-vector half. */
class Clamp private constructor() {
    companion object {
        @JvmField val instance = Clamp()
    }
}

/** Color.VectorConverter's from-vector half, in its colour space. */
class Wrapper(private val kind: Int, @JvmField val colorSpace: ColorSpaceInfo)

/** TwoWayConverterImpl: Color.VectorConverter(colorSpace) over packed colours. */
class ComposedState(toVector: Clamp, fromVector: Wrapper) :
    TwoWayConverter<ColorValue, AnimationVector4D> by colorConverter(fromVector.colorSpace.space)

private fun colorConverter(space: ColorSpace): TwoWayConverter<ColorValue, AnimationVector4D> {
    val real = Color.VectorConverter(space)
    return TwoWayConverter({ real.convertToVector(Color(it.value.toULong())) }, { ColorValue(real.convertFromVector(it).value.toLong()) })
}

/** The State animateValueAsState returns. */
class MutableAnimationState(state: State<ColorValue>) : State<ColorValue> by state

/** animateValueAsState(target, converter, spec, visibilityThreshold, label); `$default` bit 3: no threshold. */
object Tween {
    @JvmStatic
    fun animate(target: ColorValue, converter: ComposedState, spec: AnimationSpec<*>, visibilityThreshold: ColorValue?, label: String,
                composer: Composer, changed: Int, default: Int): MutableAnimationState = composer.compose {
        @Suppress("UNCHECKED_CAST")
        MutableAnimationState(animateValueAsState(target, converter, spec as AnimationSpec<ColorValue>, visibilityThreshold, label))
    }
}

// ---- Compose UI layout: Material3's MinimumInteractiveModifierNode (AlignedBoxMeasurer) ----

/** CompositionLocalConsumerModifierNode. */
interface CompositionLocalConsumer

/** LayoutModifierNode: measure. */
interface LayoutModifierNode {
    fun measure(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult
}

/** Dp, as the compiled code reads a boxed one (value; compare = compareTo). */
class Dp(@JvmField val value: Float) {
    companion object {
        @JvmStatic fun compare(first: Float, second: Float): Int = RealDp(first).compareTo(RealDp(second))
    }
}

/** MeasureScope: roundToPx(Dp); layout(width, height, alignmentLines, placement). */
class MeasureScope(private val real: RealMeasureScope) {
    fun roundToPx(dp: Float): Int = with(real) { RealDp(dp).roundToPx() }

    @Suppress("UNCHECKED_CAST")
    fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, placement: PlacementBlock): MeasureResult =
        MeasureResult(real.layout(width, height, alignmentLines as Map<AlignmentLine, Int>) { placement.place(this) })
}

class MeasureResult(@JvmField val real: RealMeasureResult)

class Measurable(private val real: RealMeasurable) {
    fun measure(constraints: Long): Placeable = Placeable(real.measure(Constraints(constraints)))
}

class Placeable(@JvmField val real: RealPlaceable) {
    @JvmField val width: Int = real.width
    @JvmField val height: Int = real.height
}

/** The placement: the content centred in width x height. */
class PlacementBlock(private val width: Int, private val height: Int, private val placeable: Placeable) {
    fun place(scope: RealPlaceable.PlacementScope) = with(scope) {
        placeable.real.place(((width - placeable.width) / 2f).roundToInt(), ((height - placeable.height) / 2f).roundToInt())
    }
}

/** LocalMinimumInteractiveComponentSize and the MinimumInteractiveLeft/TopAlignmentLine (internal to Material3: min merges). */
object InteractiveSizeKeys {
    @JvmField val minimumSize = LocalMinimumInteractiveComponentSize
    @JvmField val leftAlignmentLine = VerticalAlignmentLine(::minOf)
    @JvmField val topAlignmentLine = HorizontalAlignmentLine(::minOf)
}

// ---- Compose UI: LayoutIdElement ----

/** ModifierNodeElement. */
abstract class NodeElement : RealModifierNodeElement<ModifierNodeBase>()

/** LayoutIdModifier: the layoutId it gives its parent as LayoutIdParentData. */
class LayoutIdNode : ModifierNodeBase(), ParentDataModifierNode {
    @JvmField var layoutId: Any? = null

    override fun Density.modifyParentData(parentData: Any?): Any? = object : LayoutIdParentData {
        override val layoutId: Any get() = this@LayoutIdNode.layoutId!!
    }
}

// ---- Compose UI: ComposeView (ComposeHostView) ----

/** AbstractComposeView: its content is a (changed, composer) as the compiled ComposeView writes it. */
abstract class w(context: Context) : AbstractComposeView(context) {
    abstract fun a(changed: Int, composer: ol0)

    @Composable
    override fun Content() = a(0, ol0(currentComposer))
}

/** ComposableSingletons$ComposeViewKt: the empty content. */
object ws {
    @JvmField val a: (Any?, Any?) -> Any? = object : (Any?, Any?) -> Any? {
        override fun invoke(composer: Any?, changed: Any?): Any? = Unit
    }
}

/** RecomposeScopeImpl as the compiled code sets its restart lambda (d): a recomposition runs it. */
class q12(scope: ScopeUpdateScope) {
    @JvmField var d: Any? = null

    init {
        scope.updateScope { composer, changed -> (d as? (Any?, Any?) -> Any?)?.invoke(composer, changed) }
    }
}

// ---- Compose foundation: StylusHandwritingNode (MapInsetsNode) ----

/** DelegatingNode: N0 = delegate(node); the layout node it is attached to. */
abstract class e30 : ModifierNode() {
    @JvmField var layoutNode: AttachedLayoutNode? = null
    private val delegates = ArrayList<Any>()

    fun N0(node: Any): Any = node.also { delegates += it }
}

/** A LayoutNode: its density (D). */
class AttachedLayoutNode(@JvmField val D: q30)

/** Density: S = roundToPx(Dp). */
class q30(@JvmField val real: Density) {
    fun S(dp: Float): Int = with(real) { dp.dp.roundToPx() }
}

/** PointerEventPass. */
enum class pu1 { Initial, Main, Final }

/** PointerInputModifierNode: I = onPointerEvent, m0 = onCancelPointerInput, t = touchBoundsExpansion. */
interface yu1 {
    fun I(event: ou1, pass: pu1, bounds: Long)
    fun m0()
    fun t(): Long
}

/** FocusEventModifierNode: a0 = onFocusEvent. */
interface ih0 {
    fun a0(state: ei0)
}

/** The node's other interface (a marker). */
interface bi0

/** The merged lambda class whose kind 5 is the handwriting pointer handler. */
class j7(private val kind: Int, private val owner: Any?)

/** SuspendingPointerInputModifierNodeImpl: the pointer events handed to its handler, the last one kept until a cancel. */
class eo2(private val key1: Any?, private val key2: Any?, @JvmField val handler: j7) {
    @JvmField var lastEvent: ou1? = null

    fun I(event: ou1, pass: pu1, bounds: Long) {
        lastEvent = event
    }

    fun m0() {
        lastEvent = null
    }
}

// ---- Compose UI semantics (MultiActionLambda's lambdas) ----

/** GraphicsLayerScope: setFloat = alpha. */
interface ValueSetter : GraphicsLayerScope {
    fun setFloat(value: Float) {
        alpha = value
    }
}

/** A SemanticsPropertyKey. */
class SemanticsKey(@JvmField val real: SemanticsPropertyKey<*>)

/** SemanticsPropertyReceiver: put = set. */
interface TextSink : SemanticsPropertyReceiver {
    fun put(key: SemanticsKey, value: Any?) {
        @Suppress("UNCHECKED_CAST")
        this[key.real as SemanticsPropertyKey<Any?>] = value
    }
}

/** SemanticsActions.SetProgress. */
object ActionKeys {
    @JvmField val setProgress = SemanticsKey(SemanticsActions.SetProgress)
}

/** The slider-like state the semantics block reads: its progress. */
class TextBuilder(@JvmField val progress: MutableState<Float>)

/** The set-progress action: sets the progress, handled. */
class MappedValue(private val builder: TextBuilder, private val kind: Int) : (Float) -> Boolean {
    override fun invoke(value: Float): Boolean {
        builder.progress.value = value
        return true
    }
}
