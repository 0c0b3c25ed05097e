// Library facades, not app code: the minified names ComposeContentLambda calls beyond those of
// ScreenFacades.kt. Its app cases (arrival card, vehicle label, "Обновлено" lines, cache writers)
// hand on to the real Compose / Kotlin members. Its library cases (the context menu popup body,
// the selection magnifier, the span typeface callback, the text field's tap-and-press input) are
// built by nothing in the app: their names hand on to the real library where its member is public,
// else stand in for the library's internal type with only what the dead code touches, throwing if
// run.
@file:Suppress("UNCHECKED_CAST", "unused")

package unnamed

import android.graphics.Typeface
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private fun notRun(piece: String): Nothing = throw UnsupportedOperationException("$piece is not run by the app")

// ---------------------------------------------------------------------------------------------
// App cases

/** Arrangement.spacedBy(space) with its alignment lambda [alignment] (kind 2: the default, Start/Top). */
class he(space: Float, alignment: f) : Arrangement.HorizontalOrVertical by Arrangement.spacedBy(space.dp)

/** ComposeUiNode.Companion (c), read for its null check. */
object pt {
    @JvmField val c: Any = ComposeUiNodes.companion()
}

/** Color(long) as a packed Color (c); the map vehicle's icon (Icons.Filled.LocationOn: the code does not name it). */
object g6 {
    private val vehicle = Icons.Filled.LocationOn

    @JvmStatic fun c(argb: Long): Long = Color(argb).value.toLong()
    @JvmStatic fun I(): ImageVector = vehicle
}

/** A map vehicle's status: its text (c). */
class r23(private val text: String) {
    fun c(): String = text
}

/** Material3 Typography: labelMedium (n). */
class sy2(typography: Typography) {
    @JvmField val n: TextStyle = typography.labelMedium
}

/** LocalTypography (a), read as the [sy2] of the current MaterialTheme. */
object wy2 {
    @JvmField val a = p80 { sy2(MaterialTheme.typography) }
}

// ---------------------------------------------------------------------------------------------
// Case 1: foundation ContextMenuPopup's body

/** foundation ContextMenuColors (internal). */
class yw

/** foundation ContextMenuScope (internal): its composables (a) and Content(colors) (a). */
class zw {
    @JvmField val a = mutableListOf<Any?>()

    fun a(colors: yw, composer: ol0, changed: Int): Unit = notRun("ContextMenuScope.Content")
}

// ---------------------------------------------------------------------------------------------
// Case 6: foundation's animated selection magnifier


/** derivedStateOf (b). */
object yg2 {
    @JvmStatic fun b(calculation: () -> Any?): State<Any?> = derivedStateOf { calculation.invoke() }
}

/** Offset, packed (a): x in the high 32 bits, y in the low. */
class nl1(@JvmField val a: Long) {
    internal fun offset() = Offset(Float.fromBits((a ushr 32).toInt()), Float.fromBits(a.toInt()))
}

/** A TwoWayConverter. */
class wx2(@JvmField val converter: TwoWayConverter<Offset, AnimationVector2D>)

/** Offset.VectorConverter (b) and the magnifier's visibility threshold, packed (c). */
object bb2 {
    @JvmField val b = wx2(Offset.VectorConverter)
    @JvmField val c: Long = (0.01f.toRawBits().toLong() shl 32) or (0.01f.toRawBits().toLong() and 0xFFFFFFFFL)
}

/** Animatable(initialValue, typeConverter, visibilityThreshold) with its $default mask; its internal AnimationState (c). */
class rb(initial: nl1, converter: wx2, threshold: nl1, default: Int) {
    @JvmField val animatable = Animatable(initial.offset(), converter.converter, threshold.offset())
    @JvmField val c = fc(animatable)
}

/** AnimationState (internal to Animatable). */
class fc(@JvmField val animatable: Animatable<Offset, AnimationVector2D>)

/** The magnifier's effect (kind 28: follows the state with the animation). */
class l(private val state: State<Any?>, private val animatable: rb, completion: Continuation<*>?, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? = notRun("the magnifier animation")
}

/** The magnifier's position reader (kind 2). */
class zh1(private val state: fc, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = notRun("the magnifier position")
}

// ---------------------------------------------------------------------------------------------
// Case 7: ui text's setFontAttributes span callback

/** FontFamily. */
class no2

/** FontStyle (a). */
class hj0(@JvmField val a: Int)

/** FontSynthesis (a). */
class ij0(@JvmField val a: Int)

/** SpanStyle: fontWeight (c), fontStyle (d), fontSynthesis (e), fontFamily (f). */
class oh2(@JvmField val c: FontWeight?, @JvmField val d: hj0?, @JvmField val e: ij0?, @JvmField val f: no2?)

/** AndroidParagraphIntrinsics: its text paint (g). */
class r8(@JvmField val g: Any?)

/** AndroidTextPaint: the font family resolver (e) and the typeface dirty tracker (j). */
class s8(@JvmField val e: Any?, @JvmField var j: kd?)

/** FontFamily.Resolver: resolve (b). */
interface ui0 {
    fun b(family: no2?, weight: FontWeight, style: Int, synthesis: Int): qy2
}

/** A resolved typeface (f). */
class qy2(@JvmField val f: Any?)

/** TypefaceDirtyTrackerLinkedList: its typeface (h). */
class kd(resolved: qy2, next: kd?) {
    @JvmField val h: Any? = resolved.f
}

/** TypefaceSpan (kind 1). */
class wi0(kind: Int, typeface: Typeface) : android.text.style.TypefaceSpan(typeface)

// ---------------------------------------------------------------------------------------------
// Default case: foundation's tap-and-press text field input

/** The tap callback. */
interface rr2

/** MutableInteractionSource. */
interface eg1 : MutableInteractionSource

/** CoroutineScope (also SimpleActor's scope in TransitDataSource variant 10). */
class oy(scope: CoroutineScope) : CoroutineScope by scope

/** The input's DisposableEffect (kind 21: ends a press still held when the source changes). */
class jl1(private val kind: Int, private val press: MutableState<Any?>, private val source: eg1) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? = notRun("the press effect")
}

/** The input's pointer handler (tap and press). */
class vr2(private val scope: oy, private val press: MutableState<Any?>, private val source: eg1, private val onTap: State<Any?>) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke(): Unit = notRun("the tap-and-press handler")
}

/** Modifier.pointerInput(key, handler) (a). */
object zn2 {
    @JvmStatic fun a(modifier: Modifier, key: Any?, handler: PointerInputEventHandler) = modifier.pointerInput(key, handler)
}

// ---------------------------------------------------------------------------------------------
// Effects and state of the cases above

/** LaunchedEffect(key, block) (d), DisposableEffect(key, effect) (b), rememberCoroutineScope (t). */
internal fun launchedEffect(block: (Any?, Any?) -> Any?, composer: ol0, key: Any?) = composer.real.compose {
    LaunchedEffect(key) { (block as suspend (CoroutineScope) -> Any?).invoke(this) }
}

internal fun disposableEffect(key: Any?, effect: (Any?) -> Any?, composer: ol0) = composer.real.compose {
    DisposableEffect(key) { effect.invoke(this) as DisposableEffectResult }
}

internal fun coroutineScope(composer: ol0) = oy(composer.real.compose { rememberCoroutineScope() })

/** rememberUpdatedState (w). */
internal fun updatedState(value: Any?, composer: ol0) =
    composer.real.compose { androidx.compose.runtime.rememberUpdatedState(value) }
