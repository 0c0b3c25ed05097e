// Library facades, not app code: the minified names under which ScreenContentLambda (a merged
// Function3 of composable bodies) calls Jetpack Compose (runtime, ui, foundation, material3). Each
// name is the one the code uses and holds only the members it calls; each member hands on
// to the real library member.
//
// The composer: a body of the merged class is handed the real Composer; xk0.invoke wraps it once
// as ol0, whose members are the Composer's under their minified names, and the receiver scope under
// the minified type the body casts it to (see [minifiedScope]). Members of holders that also carry
// other names (s02, co1, dq, rs0, uq0, yv0) are with the rest of each holder.
@file:Suppress("UNCHECKED_CAST", "unused")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// ---------------------------------------------------------------------------------------------
// Runtime

/**
 * The Composer under its minified name: shouldExecute (O), skipToGroupEnd (R), endNode or
 * endReplaceGroup (p), startReplaceGroup (W), startReusableNode (Z), createNode (k), useNode (j0),
 * currentCompositionLocalMap (l), consume (j), changed (f, d), changedInstance (h),
 * rememberedValue (L), updateRememberedValue (g0). The fields inserting (S) and compoundKeyHash
 * (T) are read directly, so each member refreshes them after the call. T is a long (Compose 1.9's
 * key hash); it holds the Int hash in its low 32 bits, which Long.hashCode hands back unchanged.
 */
class ol0(@JvmField val real: Composer) {
    @JvmField var S: Boolean = false
    @JvmField var T: Long = 0

    init {
        sync()
    }

    private fun sync() {
        S = real.inserting
        T = real.compoundKeyHash.toLong() and 0xFFFFFFFFL
    }

    fun O(flags: Int, parametersChanged: Boolean): Boolean = real.shouldExecute(parametersChanged, flags).also { sync() }
    fun R() = real.skipToGroupEnd().also { sync() }
    fun p(isNode: Boolean) = (if (isNode) real.endNode() else real.endReplaceGroup()).also { sync() }
    fun W(key: Int) = real.startReplaceGroup(key).also { sync() }
    fun Z() = real.startReusableNode().also { sync() }
    fun k(factory: nu) = real.createNode(factory).also { sync() }
    fun j0() = real.useNode().also { sync() }
    fun l(): CompositionLocalMap = real.currentCompositionLocalMap
    fun j(local: p80): Any? = real.compose(local.read)
    fun f(value: Any?): Boolean = real.changed(value)
    fun d(value: Int): Boolean = real.changed(value)
    fun h(value: Any?): Boolean = real.changedInstance(value)

    /** rememberedValue, with Composer.Empty handed back as [vt.a]. */
    fun L(): Any? = real.rememberedValue().let { if (it === Composer.Empty) vt.a else it }
    fun g0(value: Any?) = real.updateRememberedValue(value)

    /** startRestartGroup (X), endRestartGroup (r): ComposeView's content (ComposeHostView). */
    fun X(key: Int) = real.startRestartGroup(key).also { sync() }
    fun r(): q12? = real.endRestartGroup()?.let(::q12).also { sync() }
}

/** The type of the Composer.Empty marker. */
object fe

/** Composer.Empty (a). */
object vt {
    @JvmField val a: fe = fe
}

/** A CompositionLocal under its minified name: [read] reads its current value. */
class p80(internal val read: @Composable () -> Any?)

/** LocalColorScheme (a), read as the [pq] of the current MaterialTheme. */
object sq {
    @JvmField val a = p80 { pq(MaterialTheme.colorScheme) }
}

/** Material3 ColorScheme, as packed Colors: primary (a), onSurface (q), onSurfaceVariant (s), error (w). */
class pq(scheme: ColorScheme) {
    @JvmField val a: Long = scheme.primary.value.toLong()
    @JvmField val q: Long = scheme.onSurface.value.toLong()
    @JvmField val s: Long = scheme.onSurfaceVariant.value.toLong()
    @JvmField val w: Long = scheme.error.value.toLong()
}

// ---------------------------------------------------------------------------------------------
// Receiver scopes of the bodies (their minified types)

/** The receiver of a section's content (ColumnScope). */
interface d21

/** ColumnScope (DropdownMenu content). */
interface cr

/** RowScope (NavigationBar content). */
interface j62

/** PaddingValues (Scaffold content). */
interface lp1

private class ColumnScopeRef(scope: ColumnScope) : ColumnScope by scope, d21, cr

private class RowScopeRef(scope: RowScope) : RowScope by scope, j62

private class PaddingRef(padding: PaddingValues) : PaddingValues by padding, lp1

/** [scope] as the minified type its body casts it to; the same value to the library it reaches. */
fun minifiedScope(scope: Any?): Any? = when (scope) {
    is ColumnScope -> ColumnScopeRef(scope)
    is RowScope -> RowScopeRef(scope)
    is PaddingValues -> PaddingRef(scope)
    else -> scope
}

// ---------------------------------------------------------------------------------------------
// Layout nodes (the body of Layout written out)

/** Modifier.fillMaxWidth() (a). */
object bf2 {
    @JvmField val a: Modifier = Modifier.fillMaxWidth()
}

/** RowScope/ColumnScope.weight(weight, fill). */
class LayoutWeightElement(weight: Float, fill: Boolean) : Modifier by ComposeUiNodes.weight(weight, fill)

/**
 * Modifier helpers: materializeModifier (E), padding(all) (G), padding(start, top, end, bottom) (J),
 * padding(horizontal, vertical) (I).
 */
object aj {
    @JvmStatic fun G(modifier: Modifier, all: Float) = ModifierExtensions.paddingAll(modifier, all)

    @JvmStatic fun E(composer: ol0, modifier: Modifier) = ComposeUiNodes.materialize(composer.real, modifier)

    @JvmStatic
    fun J(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, default: Int) =
        ModifierExtensions.padding(modifier, start, top, end, bottom, default)

    @JvmStatic
    fun I(modifier: Modifier, horizontal: Float, vertical: Float, default: Int) =
        ModifierExtensions.size(modifier, horizontal, vertical, default)
}

/** Arrangement.Vertical. */
class ee(@JvmField val real: Arrangement.Vertical) : Arrangement.Vertical by real

/** Alignment.Vertical. */
class di(@JvmField val real: Alignment.Vertical) : Alignment.Vertical by real

/** Alignment.Horizontal. */
class ci(@JvmField val real: Alignment.Horizontal) : Alignment.Horizontal by real

/** Arrangement: Start (a), Top (c), Center (e; the fields in declaration order). */
object je {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val c = ee(Arrangement.Top)
    @JvmField val e: Arrangement.Horizontal = Arrangement.Center
}

/** rowMeasurePolicy(horizontalArrangement, verticalAlignment) (a). */
object h62 {
    @JvmStatic
    fun a(arrangement: Arrangement.Horizontal, alignment: di, composer: ol0, changed: Int) =
        ComposeUiNodes.rowMeasurePolicy(arrangement, alignment.real, composer.real, changed)
}

/** columnMeasurePolicy(verticalArrangement, horizontalAlignment) (a). */
object zq {
    @JvmStatic
    fun a(arrangement: Arrangement.Vertical, alignment: ci, composer: ol0, changed: Int) =
        ComposeUiNodes.columnMeasurePolicy((arrangement as? ee)?.real ?: arrangement, alignment.real, composer.real, changed)
}

/** ComposeUiNode.Constructor. */
open class nu(factory: () -> Any?) : () -> Any? by factory

/** A ComposeUiNode setter. */
class jb(internal val set: (Any?, Any?) -> Unit)

/** A node update on every composition (the Compose 1.9 node check; Compose 1.8 has none). */
class k5(internal val update: (Any?) -> Unit)

/** ComposeUiNode.Companion: Constructor (b), SetModifier (d), SetResolvedCompositionLocals (e), SetMeasurePolicy (f), SetCompositeKeyHash (g), the node check (h). */
object ot {
    @JvmField val b = nu(ComposeUiNodes.constructor() as () -> Any?)
    @JvmField val d = jb(ComposeUiNodes.setModifier() as (Any?, Any?) -> Unit)
    @JvmField val e = jb(ComposeUiNodes.setLocals() as (Any?, Any?) -> Unit)
    @JvmField val f = jb(ComposeUiNodes.setMeasurePolicy() as (Any?, Any?) -> Unit)
    @JvmField val g = jb(ComposeUiNodes.setKeyHash() as (Any?, Any?) -> Unit)
    @JvmField val h = k5 { }
}

/** Updater.set on the current node. */
internal fun setNode(setter: jb, composer: ol0, value: Any?) {
    Updater<Any>(composer.real).set(value, setter.set)
}

internal fun updateNode(composer: ol0, update: k5) = Updater<Any>(composer.real).reconcile(update.update)

// ---------------------------------------------------------------------------------------------
// Material3 and text

/** Material3 Text (b), as [composeText] reads its parameters. */
object dt2 {
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
        letterSpacing: Long, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: TextStyle?, composer: ol0, changed: Int, changed1: Int, default: Int,
    ) = composeText(text, modifier, color, fontSize, fontWeight, letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines, style, composer.real, default)
}

/**
 * The profile header's icon (n): Icons.Filled.AccountCircle (the code does not name it);
 * mutableStateOf (s) and rememberUpdatedState (w).
 */
object rt0 {
    private val header = Icons.Filled.AccountCircle

    @JvmStatic fun n(): ImageVector = header

    /** mutableStateOf(value) (s); TouchBoundsExpansion(start, top, end, bottom) (u). */
    @JvmStatic fun s(value: Any?): MutableState<Any?> = androidx.compose.runtime.mutableStateOf(value)
    @JvmStatic fun u(start: Int, top: Int, end: Int, bottom: Int): Long = TouchBounds.expansion(start, top, end, bottom)
    @JvmStatic fun w(value: Any?, composer: ol0) = updatedState(value, composer)
}

/** RoundedCornerShape(dp) (a). */
object a62 {
    @JvmStatic fun a(radius: Float): Shape = RoundedCornerShape(radius.dp)
}

/** rememberComposableLambda (j0), Button (J), OutlinedButton (L). */
object s52 {
    @JvmStatic fun j0(key: Int, block: Any, composer: ol0) = Buttons.rememberLambda(key, block, composer.real)

    @JvmStatic
    fun J(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: Any?, elevation: Any?, border: Any?,
        contentPadding: Any?, content: Any, composer: ol0, changed: Int, default: Int,
    ) = Buttons.button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding,
        uncheckedCast(content), composer.real, changed, default)

    @JvmStatic
    fun L(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: Any?, elevation: Any?, border: Any?,
        content: Any, composer: ol0, changed: Int, default: Int,
    ) = Buttons.outlinedButton(onClick, modifier, enabled, shape, colors, elevation, border,
        uncheckedCast(content), composer.real, changed, default)
}

/**
 * RowScope.NavigationBarItem (b). Its caller's $default mask was folded into the call by R8, so
 * modifier, enabled, alwaysShowLabel and colors take their defaults whatever is passed for them.
 */
object ei1 {
    @JvmStatic
    fun b(
        scope: j62, selected: Boolean, onClick: () -> Any?, icon: ComposableLambda, modifier: Modifier?, enabled: Boolean, label: ComposableLambda?,
        alwaysShowLabel: Boolean, colors: Any?, composer: ol0, changed: Int,
    ) = composer.real.compose {
        with(scope as RowScope) {
            NavigationBarItem(
                selected = selected,
                onClick = { onClick.invoke() },
                icon = uncheckedCast(icon),
                label = label?.let { uncheckedCast(it) },
            )
        }
    }
}

/** DropdownMenuItem (b); as with [ei1], every parameter but text and onClick takes its default. */
object j8 {
    @JvmStatic
    fun b(text: ComposableLambda, onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, colors: Any?, contentPadding: Any?, composer: ol0, changed: Int) =
        composer.real.compose { DropdownMenuItem(text = uncheckedCast(text), onClick = { onClick.invoke() }) }
}

// ---------------------------------------------------------------------------------------------
// Merged holders

/**
 * A Box filling its parent around BoxScope content (d); the content of the profile header's add
 * button (e: ScreenActionLambda 8, "Добавить").
 */
object yv0 {
    @JvmStatic
    fun d(content: ComposableLambda, composer: ol0, changed: Int) = composer.real.compose {
        Box(Modifier.fillMaxSize()) { uncheckedCast<@Composable BoxScope.() -> Unit>(content)() }
    }

    @JvmField val e = ComposableContent(composableLambdaInstance(-1_500_008, false, ScreenActionLambda(8)))
}
