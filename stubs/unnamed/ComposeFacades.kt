// Facades over Jetpack Compose (runtime, ui, foundation, material3): the app's compiled Java code
// calls these library members under renamed static names, with the Composer, the $changed ints and
// the $default mask written out. Each facade hands on to the real library member.
//
// The $default masks were written against Material3 1.4 / Compose 1.9 parameter lists (bit i =
// real parameter i takes its default); the facades read them that way and hand the result to the
// Compose 1.8 / Material3 1.3 members in the build. The $changed ints are not used: each facade
// runs the real composable inside its own composable lambda (see [run]), which always executes.
//
// Several objects here are R8-merged holders that also carry members of other areas under the
// same name (see the notes at each); add further members of such a holder to the object here.
@file:Suppress("UNCHECKED_CAST", "unused")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package unnamed

import kotlinx.coroutines.cancel
import android.content.res.Resources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height as realHeight
import androidx.compose.foundation.layout.padding as realPadding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size as realSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.Updater
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor as RealSolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder as RealPathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag as realTestTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

// ---------------------------------------------------------------------------------------------
// Helpers (not names of the compiled code)

/** Runs a composable body at the current position of [this] composer and returns its result. */
internal fun <T> Composer.compose(block: @Composable () -> T): T = (block as (Composer, Int) -> T)(this, 1)

private fun Int.bit(index: Int): Boolean = (this ushr index) and 1 != 0

private fun Modifier?.orEmpty(): Modifier = this ?: Modifier

private fun color(value: Long): Color = Color(value.toULong())

/** A TextUnit written as its packed Long (type in the high word, float bits in the low word). */
private fun textUnit(packed: Long): TextUnit = when (packed ushr 32) {
    1L -> Float.fromBits(packed.toInt()).sp
    else -> TextUnit.Unspecified
}

private fun overflow(value: Int): TextOverflow = when (value) {
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    else -> TextOverflow.Clip
}

/**
 * An unchecked cast: `as` to a function type checks the arity, which a ComposableLambda (Function2
 * and Function3 at once) fails for arity 3.
 */
internal fun <T> uncheckedCast(value: Any?): T = value as T

private fun composable0(content: Any?): (@Composable () -> Unit)? = uncheckedCast(content)

private fun rowContent(content: Any?): @Composable RowScope.() -> Unit = uncheckedCast(content)

private fun action(onClick: Any?): () -> Unit = { (onClick as Function0<Any?>).invoke() }

/**
 * Material3 Text. Parameters as the compiled calls pass them: text, modifier, color, fontSize,
 * fontWeight, letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines, style; the mask
 * bits are those of the Material3 1.4 Text (18 parameters).
 */
internal fun composeText(
    text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
    letterSpacing: Long, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
    minLines: Int, style: TextStyle?, composer: Composer, default: Int,
) = composer.compose {
    Text(
        text = text,
        modifier = if (default.bit(1)) Modifier else modifier.orEmpty(),
        color = if (default.bit(2)) Color.Unspecified else color(color),
        fontSize = if (default.bit(4)) TextUnit.Unspecified else textUnit(fontSize),
        fontWeight = if (default.bit(6)) null else fontWeight,
        letterSpacing = if (default.bit(8)) TextUnit.Unspecified else textUnit(letterSpacing),
        lineHeight = if (default.bit(11)) TextUnit.Unspecified else textUnit(lineHeight),
        overflow = if (default.bit(12)) TextOverflow.Clip else overflow(overflow),
        softWrap = if (default.bit(13)) true else softWrap,
        maxLines = if (default.bit(14)) Int.MAX_VALUE else maxLines,
        minLines = if (default.bit(15)) 1 else minLines,
        style = if (default.bit(17) || style == null) LocalTextStyle.current else style,
    )
}

/** Material3 Icon(ImageVector, contentDescription, modifier, tint). */
internal fun composeIcon(icon: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: Composer, default: Int) =
    composer.compose {
        Icon(
            imageVector = icon,
            contentDescription = description,
            modifier = if (default.bit(2)) Modifier else modifier.orEmpty(),
            tint = if (default.bit(3)) LocalContentColor.current else color(tint),
        )
    }

// ---------------------------------------------------------------------------------------------
// Text

object TextLabel {
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
        letterSpacing: Long, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composeText(text, modifier, color, fontSize, fontWeight, letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, default)
}

object Texts {
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
        letterSpacing: Long, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composeText(text, modifier, color, fontSize, fontWeight, letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, default)

    @JvmStatic
    fun show(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
        letterSpacing: Long, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composeText(text, modifier, color, fontSize, fontWeight, letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, default)
}

object TextComposables {
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
        letterSpacing: Long, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composeText(text, modifier, color, fontSize, fontWeight, letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, default)

    @JvmStatic
    fun Text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
        letterSpacing: Long, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composeText(text, modifier, color, fontSize, fontWeight, letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, default)
}

/** Holds the Icons.Filled.Notifications backing field (ScreenActionLambda). */
object NotificationIcons {
    @JvmField var notifications: ImageVector? = null
}

object AndroidLocals {
    /** LocalResources (Compose 1.9): the Resources of LocalContext, read again on a configuration change. */
    @JvmField
    val localResources: CompositionLocal<Resources> = compositionLocalWithComputedDefaultOf {
        LocalConfiguration.currentValue
        LocalContext.currentValue.resources
    }
}

// ---------------------------------------------------------------------------------------------
// Icons and vectors

object IconView {
    @JvmStatic
    fun icon(icon: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        composeIcon(icon, description, modifier, tint, composer, default)
}

object IconComposables {
    @JvmStatic
    fun icon(icon: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        composeIcon(icon, description, modifier, tint, composer, default)

    @JvmStatic
    fun Icon(icon: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        composeIcon(icon, description, modifier, tint, composer, default)
}

/** Material3 Icon. */
object uq0 {
    @JvmStatic
    fun a(icon: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        composeIcon(icon, description, modifier, tint, composer, default)

    @JvmStatic
    fun a(icon: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: ol0, changed: Int, default: Int) =
        composeIcon(icon, description, modifier, tint, composer.real, default)
}

/** Color constants as packed Longs. */
object kq {
    @JvmField val b: Long = Color.Black.value.toLong()

    /** Color's stability marker (read and unused by ShadowGraphicsLayerElement), and Color.toString of a packed colour. */
    @JvmField val h: Int = 0
    @JvmStatic fun h(value: Long): String = Color(value.toULong()).toString()
}

/** SolidColor(Color) as the compiled code builds it, from a packed Color. */
class SolidColor(@JvmField val value: Long) {
    internal fun brush() = RealSolidColor(color(value))
}

/** The same SolidColor under another name. */
class SolidBrush(@JvmField val value: Long) {
    internal fun brush() = RealSolidColor(color(value))
}

/** DefaultFillType (PathFillType.NonZero). */
object PathDefaults {
    @JvmField val DEFAULT_FILL: Int = 0
    @JvmField val fillType: Int = 0
}

/** DefaultFillType (PathFillType.NonZero). */
object PathFillTypes {
    @JvmField val value: Int = 0
}

object PathNodes {
    @JvmField val CLOSE: PathNode = PathNode.Close
}

object ClosePath {
    @JvmField val INSTANCE: PathNode = PathNode.Close
}

/** DefaultFillType (PathFillType.NonZero). */
object VectorDefaults {
    @JvmField val defaultFillType: Int = 0
}

/** The same ImageVector.Builder under a third name (RegionDetailLambda). */
class ImageVectorBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, default: Int,
) {
    internal val builder = imageVectorBuilder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, autoMirror, default)

    fun build(): ImageVector = builder.build()

    companion object {
        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, nodes: List<PathNode>, fill: SolidColor) {
            builder.builder.addPath(nodes, fill = fill.brush())
        }
    }
}

/** ImageVector.Builder with the $default mask of its compiled constructor. */
class VectorBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, default: Int,
) {
    internal val builder = imageVectorBuilder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, autoMirror, default)

    fun build(): ImageVector = builder.build()

    companion object {
        /** materialPath: the path with the given fill and the other path defaults. */
        @JvmStatic
        fun addPathWithDefaults(builder: VectorBuilder, nodes: List<PathNode>, fill: SolidColor) {
            builder.builder.addPath(nodes, fill = fill.brush())
        }
    }
}

/** The same ImageVector.Builder under another name. */
class VectorIconBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, default: Int,
) {
    internal val builder = imageVectorBuilder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, autoMirror, default)

    fun build(): ImageVector = builder.build()

    companion object {
        @JvmStatic
        fun addPath(builder: VectorIconBuilder, nodes: List<PathNode>, fill: SolidBrush) {
            builder.builder.addPath(nodes, fill = fill.brush())
        }
    }
}

private fun imageVectorBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, autoMirror: Boolean, default: Int,
) = ImageVector.Builder(
    name = name,
    defaultWidth = defaultWidth.dp,
    defaultHeight = defaultHeight.dp,
    viewportWidth = viewportWidth,
    viewportHeight = viewportHeight,
    tintColor = if (default.bit(5)) Color.Unspecified else color(tintColor),
    autoMirror = if (default.bit(7)) false else autoMirror,
)

/**
 * PathBuilder as UiContentFunction calls it. Its member names are not the real ones: the compiled
 * names map onto the real commands as written below (the path data of each icon reads correctly
 * only with this mapping).
 */
class PathBuilder(capacity: Int) {
    private val real = RealPathBuilder()
    @JvmField val nodes: List<PathNode> = real.nodes

    fun moveTo(x: Float, y: Float) { real.moveTo(x, y) }
    fun lineTo(x: Float, y: Float) { real.lineTo(x, y) }
    fun lineToRelative(dx: Float, dy: Float) { real.lineToRelative(dx, dy) }
    fun horizontalLineTo(dx: Float) { real.horizontalLineToRelative(dx) }
    fun horizontalLineToRelative(y: Float) { real.verticalLineTo(y) }
    fun verticalLineTo(x: Float) { real.horizontalLineTo(x) }
    fun verticalLineToRelative(dy: Float) { real.verticalLineToRelative(dy) }
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { real.curveTo(x1, y1, x2, y2, x3, y3) }
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { real.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun quadTo(x1: Float, y1: Float, x2: Float, y2: Float) { real.reflectiveCurveTo(x1, y1, x2, y2) }
    fun quadToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { real.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
    fun reflectiveCurveTo(x1: Float, y1: Float, x2: Float, y2: Float) { real.reflectiveCurveTo(x1, y1, x2, y2) }
    fun reflectiveCurveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { real.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
    fun close() { real.close() }
}

/** PathBuilder under its real member names (ScreenActionLambda). */
class IconPathBuilder(capacity: Int) {
    private val real = RealPathBuilder()
    @JvmField val nodes: List<PathNode> = real.nodes

    fun moveTo(x: Float, y: Float) { real.moveTo(x, y) }
    fun lineTo(x: Float, y: Float) { real.lineTo(x, y) }
    fun lineToRelative(dx: Float, dy: Float) { real.lineToRelative(dx, dy) }
    fun horizontalLineTo(x: Float) { real.horizontalLineTo(x) }
    fun horizontalLineToRelative(dx: Float) { real.horizontalLineToRelative(dx) }
    fun verticalLineTo(y: Float) { real.verticalLineTo(y) }
    fun verticalLineToRelative(dy: Float) { real.verticalLineToRelative(dy) }
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { real.curveTo(x1, y1, x2, y2, x3, y3) }
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { real.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun reflectiveCurveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { real.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
    fun close() { real.close() }
}

// Material icon backing fields. These holders are R8-merged classes that carry other members
// elsewhere in the code (Flows2.launch, StringCodec.normalize, ...): add those members to the
// same object. ErrorMapper, which holds the app's error messages, is in
// src/main/java/unnamed/ErrorMapper.kt with its icon field.

object IconCache {
    @JvmField var chevronRight: ImageVector? = null
}

object AppIcons {
    /** Icons.Filled.Place: the region row's icon. */
    @JvmStatic
    fun regionIcon(): ImageVector = Icons.Filled.Place
}

object RefreshIcons {
    @JvmField var refreshIcon: ImageVector? = null
}

object MoreVertIcons {
    @JvmField var moreVertIcon: ImageVector? = null
}

object Flows2 {
    @JvmField var editIcon: ImageVector? = null

    /** spring(dampingRatio, stiffness, visibilityThreshold) with its `$default` mask. */
    @JvmStatic
    fun spring(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, mask: Int) = androidx.compose.animation.core.spring(
        if (mask and 1 != 0) androidx.compose.animation.core.Spring.DampingRatioNoBouncy else dampingRatio,
        if (mask and 2 != 0) androidx.compose.animation.core.Spring.StiffnessMedium else stiffness,
        if (mask and 4 != 0) null else visibilityThreshold,
    )

    /** kotlinx.coroutines `launch` as the compiled code calls it: `$default` mask 1 = no context, 2 = no start. */
    @JvmStatic
    fun launch(scope: kotlinx.coroutines.CoroutineScope, context: kotlin.coroutines.CoroutineContext?,
               start: kotlinx.coroutines.CoroutineStart?, block: Function2<*, *, *>, mask: Int): kotlinx.coroutines.Job {
        @Suppress("UNCHECKED_CAST")
        return scope.launch(
            if (mask and 1 != 0 || context == null) kotlin.coroutines.EmptyCoroutineContext else context,
            if (mask and 2 != 0 || start == null) kotlinx.coroutines.CoroutineStart.DEFAULT else start,
            block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
        )
    }
}

object Closeables {
    @JvmField var deleteIcon: ImageVector? = null
}

object ViewUpdater {
    @JvmField var arrowBackIcon: ImageVector? = null
}

object StringCodec {
    @JvmField var lockIcon: ImageVector? = null

    /** Icons.Filled.Person: the login field's leading icon. */
    @JvmStatic
    fun defaultIcon(): ImageVector = Icons.Filled.Person

    /** mutableStateOf (ShaderTextSpan). */
    @JvmStatic fun stateOf(value: Any?): androidx.compose.runtime.MutableState<Any?> = androidx.compose.runtime.mutableStateOf(value)
}

object SerializationExceptions {
    /** Icons.AutoMirrored.Filled.ExitToApp. */
    @JvmStatic
    fun exitIcon(): ImageVector = Icons.AutoMirrored.Filled.ExitToApp
}

// ---------------------------------------------------------------------------------------------
// Modifiers

object SizeFilters {
    @JvmField val fillSize: Modifier = Modifier.fillMaxSize()
    @JvmField val fillWidth: Modifier = Modifier.fillMaxWidth()

    @JvmStatic fun size(modifier: Modifier, size: Float): Modifier = modifier.realSize(size.dp)
    @JvmStatic fun height(modifier: Modifier, height: Float): Modifier = modifier.realHeight(height.dp)
}

object FilterUtils {
    @JvmStatic fun padding(modifier: Modifier, all: Float): Modifier = modifier.realPadding(all.dp)

    @JvmStatic
    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.realPadding(horizontal = horizontal.dp, vertical = vertical.dp)

    /** safeDrawingPadding: keeps content out of the system bars and the cutout. */
    @JvmStatic fun insetPadding(modifier: Modifier): Modifier = modifier.safeDrawingPadding()

    @JvmStatic fun testTag(modifier: Modifier, tag: String): Modifier = modifier.realTestTag(tag)

    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = ComposeUiNodes.materialize(composer, modifier)
}

object EmptyModifier {
    @JvmField val INSTANCE: Modifier = Modifier
}

/** RowScope.weight(weight, fill), as the compiled code builds it. */
class WeightElement(weight: Float, fill: Boolean) {
    internal val element: Modifier = ComposeUiNodes.weight(weight, fill)
}

object Modifiers {
    @JvmStatic fun padding(modifier: Modifier, all: Float): Modifier = modifier.realPadding(all.dp)

    /** padding(horizontal, vertical) with its $default mask; [modifier] may be a [WeightElement]. */
    @JvmStatic
    fun paddingSymmetric(modifier: Any, horizontal: Float, vertical: Float, default: Int): Modifier =
        ((modifier as? WeightElement)?.element ?: modifier as Modifier).realPadding(
            horizontal = if (default.bit(0)) 0.dp else horizontal.dp,
            vertical = if (default.bit(1)) 0.dp else vertical.dp,
        )

    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = ComposeUiNodes.materialize(composer, modifier)
}

object ModifierExtensions {
    /** padding(horizontal, vertical) with its $default mask. */
    @JvmStatic
    fun size(modifier: Modifier, horizontal: Float, vertical: Float, default: Int): Modifier =
        modifier.realPadding(
            horizontal = if (default.bit(0)) 0.dp else horizontal.dp,
            vertical = if (default.bit(1)) 0.dp else vertical.dp,
        )

    /** padding(start, top, end, bottom) with its $default mask. */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, default: Int): Modifier =
        modifier.realPadding(
            start = if (default.bit(0)) 0.dp else start.dp,
            top = if (default.bit(1)) 0.dp else top.dp,
            end = if (default.bit(2)) 0.dp else end.dp,
            bottom = if (default.bit(3)) 0.dp else bottom.dp,
        )

    @JvmStatic fun paddingAll(modifier: Modifier, all: Float): Modifier = modifier.realPadding(all.dp)

    @JvmStatic fun rememberFilter(composer: Composer, modifier: Modifier): Modifier = ComposeUiNodes.materialize(composer, modifier)
}

// ---------------------------------------------------------------------------------------------
// Layout

/** Alignment.Horizontal under its own type. */
data class HorizontalAlignment(@JvmField val alignment: Alignment.Horizontal) : Alignment.Horizontal by alignment

/** Alignment.Vertical under its own type. */
data class VerticalAlignment(@JvmField val alignment: Alignment.Vertical) : Alignment.Vertical by alignment

/** Alignment.Vertical under another type name. */
data class StyleSpec(@JvmField val alignment: Alignment.Vertical) : Alignment.Vertical by alignment

object Alignments {
    @JvmField val start = HorizontalAlignment(Alignment.Start)
    @JvmField val centerHorizontally = HorizontalAlignment(Alignment.CenterHorizontally)
    @JvmField val centerVertically = VerticalAlignment(Alignment.CenterVertically)
    @JvmField val horizontalAlignment = HorizontalAlignment(Alignment.CenterHorizontally)
    @JvmField val defaultAlignment: Alignment = Alignment.TopStart
}

/** Alignment.CenterVertically (the Row of the notifications header). */
object AppTheme {
    @JvmField val bodyStyle = StyleSpec(Alignment.CenterVertically)
}

object Arrangements {
    @JvmField val center: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val start: Arrangement.Horizontal = Arrangement.Start
    @JvmField val top: Arrangement.Vertical = Arrangement.Top

    /** Arrangement.spacedBy(space). */
    @JvmStatic fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}

/** Arrangement.Start. */
object Painters {
    @JvmField val DEFAULT: Arrangement.Horizontal = Arrangement.Start
}

/** The alignment lambda of a spaced arrangement: kind 2 aligns to the top. */
class ArrangementAlignment(@JvmField val kind: Int) {
    internal val alignment: Alignment.Vertical
        get() = when (kind) {
            1 -> Alignment.CenterVertically
            3 -> Alignment.Bottom
            else -> Alignment.Top
        }
}

/** Arrangement.spacedBy(space, alignment). */
class SpacedArrangement(space: Float, alignment: ArrangementAlignment) :
    Arrangement.Vertical by Arrangement.spacedBy(space.dp, alignment.alignment)

/** A column's MeasurePolicy under its own type. */
data class ColumnMeasurePolicy(@JvmField val policy: MeasurePolicy) : MeasurePolicy by policy

/** A row's MeasurePolicy under its own type. */
data class RowMeasurePolicy(@JvmField val policy: MeasurePolicy) : MeasurePolicy by policy

private fun Alignment.Horizontal.real(): Alignment.Horizontal = (this as? HorizontalAlignment)?.alignment ?: this

private fun Alignment.Vertical.real(): Alignment.Vertical =
    (this as? VerticalAlignment)?.alignment ?: (this as? StyleSpec)?.alignment ?: this

object ColumnLayout {
    @JvmStatic
    fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        ColumnMeasurePolicy(ComposeUiNodes.columnMeasurePolicy(arrangement, alignment.real(), composer, changed))
}

object RowLayout {
    @JvmStatic
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        RowMeasurePolicy(ComposeUiNodes.rowMeasurePolicy(arrangement, alignment.real(), composer, changed))

    /** The same row measure policy under the name ContentLambda calls. */
    @JvmStatic
    fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        OptionDefaults(ComposeUiNodes.rowMeasurePolicy(arrangement, alignment.real(), composer, changed))
}

object Columns {
    @JvmStatic
    fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        ColumnLayout.columnMeasurePolicy(arrangement, alignment, composer, changed)
}

object Rows {
    @JvmStatic
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        RowLayout.rowMeasurePolicy(arrangement, alignment, composer, changed)
}

/** rowMeasurePolicy. */
object Remember {
    @JvmStatic
    fun rememberState(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        ComposeUiNodes.rowMeasurePolicy(arrangement, alignment.real(), composer, changed)
}

object SpacerView {
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = composer.compose { Spacer(modifier) }
}

/** HorizontalDivider(modifier, thickness, color). */
object Spacers {
    @JvmStatic
    fun spacer(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, default: Int) = composer.compose {
        HorizontalDivider(
            modifier = if (default.bit(0)) Modifier else modifier.orEmpty(),
            thickness = if (default.bit(1)) androidx.compose.material3.DividerDefaults.Thickness else thickness.dp,
            color = if (default.bit(2)) androidx.compose.material3.DividerDefaults.color else color(color),
        )
    }
}

/** RoundedCornerShape under its own type. */
data class RoundedShape(@JvmField val shape: Shape) : Shape by shape

object Shapes {
    @JvmStatic fun rounded(radius: Float) = RoundedShape(RoundedCornerShape(radius.dp))
}

// ---------------------------------------------------------------------------------------------
// Layout nodes (the body of Layout/ReusableComposeNode written out)

/** ComposeUiNode.Constructor under its own type. */
class NodeConstructor(private val factory: () -> Any?) : () -> Any? by factory

/** The same node factory under another type name. */
class NodeFactory(private val factory: () -> Any?) : () -> Any? by factory

/** A ComposeUiNode setter (ComposeUiNode.Set*) under its own type. */
class NodeSetter(private val setter: (Any?, Any?) -> Unit) : (Any?, Any?) -> Unit by setter

/** A node update applied on every composition (Updater.reconcile). */
class NodeUpdate(private val update: (Any?) -> Unit) : (Any?) -> Unit by update

private fun setter(set: Function2<*, *, *>) = NodeSetter(set as (Any?, Any?) -> Unit)

object UiNode {
    /** ComposeUiNode.Companion. */
    @JvmField val companion: Any = ComposeUiNodes.companion()
}

object UiNodeCompanion {
    @JvmField val constructor = NodeConstructor(ComposeUiNodes.constructor() as () -> Any?)
    @JvmField val setMeasurePolicy = setter(ComposeUiNodes.setMeasurePolicy())
    @JvmField val setLocals = setter(ComposeUiNodes.setLocals())
    @JvmField val setKeyHash = setter(ComposeUiNodes.setKeyHash())
    @JvmField val setFilter = setter(ComposeUiNodes.setModifier())

    /**
     * The node check Compose 1.9 applies after the key hash on every composition
     * (ApplyOnDeactivatedNodeAssertion); Compose 1.8 has none, so it does nothing.
     */
    @JvmField val applyKeyHash = NodeUpdate { }
}

/** A node initializer run when the node is inserted (Updater.init). */
class NodeInitializer(private val init: (Any?) -> Unit) : (Any?) -> Unit by init

/** The same node constructor and setters under other names (RegionDetailLambda). */
object NodeUpdaters {
    @JvmField val constructor = NodeFactory(ComposeUiNodes.constructor() as () -> Any?)
    @JvmField val setMeasurePolicy = setter(ComposeUiNodes.setMeasurePolicy())
    @JvmField val setCompositionLocalMap = setter(ComposeUiNodes.setLocals())
    @JvmField val setCompositeKeyHash = setter(ComposeUiNodes.setKeyHash())

    /** As [UiNodeCompanion.applyKeyHash]: a Compose 1.9 node step with no Compose 1.8 counterpart. */
    @JvmField val initializeNode = NodeInitializer { }
    @JvmField val setModifier = setter(ComposeUiNodes.setModifier())
}

/** The same node constructor and setters under other names (ScreenActionLambda). */
object ComposeNodes {
    @JvmField val constructor = NodeFactory(ComposeUiNodes.constructor() as () -> Any?)
    @JvmField val setPosition = setter(ComposeUiNodes.setMeasurePolicy())
    @JvmField val setContext = setter(ComposeUiNodes.setLocals())
    @JvmField val setHash = setter(ComposeUiNodes.setKeyHash())
    @JvmField val setContent = NodeUpdate { }
    @JvmField val setFilter = setter(ComposeUiNodes.setModifier())
}

private fun set(composer: Composer, setter: NodeSetter, value: Any?) = Updater<Any>(composer).set(value, setter)

private fun reconcile(composer: Composer, update: NodeUpdate) = Updater<Any>(composer).reconcile(update)

object Updaters {
    @JvmStatic fun set(setter: NodeSetter, composer: Composer, value: Any?) = set(composer, setter, value)
    @JvmStatic fun init(composer: Composer, init: NodeInitializer) = Updater<Any>(composer).init(init)
}

/** Updater.set / Updater.reconcile (also on the minified node names of ScreenFacades.kt). */
object rs0 {
    @JvmStatic fun R(setter: NodeSetter, composer: Composer, value: Any?) = set(composer, setter, value)
    @JvmStatic fun K(composer: Composer, update: NodeUpdate) = reconcile(composer, update)
    @JvmStatic fun R(setter: jb, composer: ol0, value: Any?) = setNode(setter, composer, value)
    @JvmStatic fun K(composer: ol0, update: k5) = updateNode(composer, update)
}

/** Also carries string helpers of the compiled code. */
object CommonUtils {
    /** Sets the key hash on the current node, then applies [update]. */
    @JvmStatic
    fun updateKeyHash(hash: Int, composer: Composer, setter: NodeSetter, composer2: Composer, update: NodeUpdate) {
        set(composer, setter, hash)
        reconcile(composer2, update)
    }

    /** String concatenation of three parts. */
    @JvmStatic fun concat(first: String?, second: String?, third: String?): String = first + second + third

    /** Updater.set (PreviewComposables). */
    @JvmStatic fun applySetter(setter: NodeSetter, composer: Composer, value: Any?) = set(composer, setter, value)
}

// ---------------------------------------------------------------------------------------------
// Material3 components

object Buttons {
    /** Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content). */
    @JvmStatic
    fun button(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: Any?, elevation: Any?,
        border: Any?, contentPadding: Any?, content: Function3<*, *, *, *>, composer: Composer, changed: Int, default: Int,
    ) = composer.compose {
        Button(
            onClick = action(onClick),
            modifier = if (default.bit(1)) Modifier else modifier.orEmpty(),
            enabled = if (default.bit(2)) true else enabled,
            shape = if (default.bit(3) || shape == null) ButtonDefaults.shape else shape,
            content = rowContent(content),
        )
    }

    /** OutlinedButton(onClick, modifier, enabled, shape, colors, elevation, border, content). */
    @JvmStatic
    fun outlinedButton(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: Any?, elevation: Any?,
        border: Any?, content: Function3<*, *, *, *>, composer: Composer, changed: Int, default: Int,
    ) = composer.compose {
        OutlinedButton(
            onClick = action(onClick),
            modifier = if (default.bit(1)) Modifier else modifier.orEmpty(),
            enabled = if (default.bit(2)) true else enabled,
            shape = if (default.bit(3) || shape == null) ButtonDefaults.outlinedShape else shape,
            content = rowContent(content),
        )
    }

    /**
     * TextButton(onClick, …, content). Its one caller's $default mask was folded into the call by
     * R8, so every parameter but onClick and content takes its default.
     */
    @JvmStatic
    fun textButton(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: Any?, elevation: Any?,
        content: Function3<*, *, *, *>, composer: Composer, changed: Int,
    ) = composer.compose { TextButton(onClick = action(onClick), content = rowContent(content)) }

    /** rememberComposableLambda(key, tracked = true, block). */
    @JvmStatic
    fun rememberLambda(key: Int, block: Any, composer: Composer): androidx.compose.runtime.internal.ComposableLambda =
        composer.compose { rememberComposableLambda(key, true, block) }
}

/** KeyboardOptions(keyboardType, imeAction) with the $default mask of the compiled constructor. */
class KeyboardSettings(keyboardType: Int, imeAction: Int, default: Int) {
    @JvmField
    val options: KeyboardOptions = KeyboardOptions(
        keyboardType = if (default.bit(2)) KeyboardType.Unspecified else keyboardType(keyboardType),
        imeAction = if (default.bit(3)) ImeAction.Unspecified else imeAction(imeAction),
    )

    private companion object {
        // Both are value classes over these Ints (their hashCode is the Int).
        fun keyboardType(value: Int) = listOf(
            KeyboardType.Text, KeyboardType.Ascii, KeyboardType.Number, KeyboardType.Phone, KeyboardType.Uri,
            KeyboardType.Email, KeyboardType.Password, KeyboardType.NumberPassword, KeyboardType.Decimal,
        ).firstOrNull { it.hashCode() == value } ?: KeyboardType.Unspecified

        fun imeAction(value: Int) = listOf(
            ImeAction.None, ImeAction.Default, ImeAction.Go, ImeAction.Search, ImeAction.Send,
            ImeAction.Previous, ImeAction.Next, ImeAction.Done,
        ).firstOrNull { it.hashCode() == value } ?: ImeAction.Unspecified
    }
}

/** KeyboardActions(onDone) with the $default mask of the compiled constructor. */
class KeyboardCallbacks(onDone: Function1<*, *>?, default: Int) {
    @JvmField
    val actions: KeyboardActions =
        if (default.bit(0) || onDone == null) KeyboardActions.Default
        else KeyboardActions(onDone = { (onDone as Function1<Any?, Any?>).invoke(this) })
}

/** Runtime helpers the compiled layout code calls by name. */
object ComposeHelpers {
    /** Updater.set. */
    @JvmStatic fun setNodeValue(setter: NodeSetter, composer: Composer, value: Any?) = set(composer, setter, value)

    /** Updater.reconcile. */
    @JvmStatic fun applyNodeUpdate(composer: Composer, update: NodeUpdate) = reconcile(composer, update)

    /** Sets the key hash on the current node, then Updater.init. */
    @JvmStatic
    fun setKeyHashAndInit(hash: Int, composer: Composer, setter: NodeSetter, composer2: Composer, init: NodeInitializer) {
        set(composer, setter, hash)
        Updater<Any>(composer2).init(init)
    }

    /**
     * OutlinedTextField(value, onValueChange, modifier, enabled, readOnly, textStyle, label,
     * leadingIcon, trailingIcon, visualTransformation, keyboardOptions, keyboardActions, singleLine,
     * maxLines, minLines, shape, colors); the mask bits are those of the 23-parameter Material3 one.
     */
    @JvmStatic
    fun textField(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: TextStyle?, label: Function2<*, *, *>?, leadingIcon: Function2<*, *, *>?, trailingIcon: Function2<*, *, *>?,
        visualTransformation: VisualTransformation?, keyboardOptions: KeyboardSettings?, keyboardActions: KeyboardCallbacks?,
        singleLine: Boolean, maxLines: Int, minLines: Int, shape: Shape?, colors: Any?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composer.compose {
        val single = if (default.bit(17)) false else singleLine
        OutlinedTextField(
            value = value,
            onValueChange = { (onValueChange as Function1<Any?, Any?>).invoke(it) },
            modifier = if (default.bit(2)) Modifier else modifier.orEmpty(),
            enabled = if (default.bit(3)) true else enabled,
            readOnly = if (default.bit(4)) false else readOnly,
            textStyle = if (default.bit(5) || textStyle == null) LocalTextStyle.current else textStyle,
            label = if (default.bit(6)) null else composable0(label),
            leadingIcon = if (default.bit(8)) null else composable0(leadingIcon),
            trailingIcon = if (default.bit(9)) null else composable0(trailingIcon),
            visualTransformation = if (default.bit(14) || visualTransformation == null) VisualTransformation.None else visualTransformation,
            keyboardOptions = if (default.bit(15) || keyboardOptions == null) KeyboardOptions.Default else keyboardOptions.options,
            keyboardActions = if (default.bit(16) || keyboardActions == null) KeyboardActions.Default else keyboardActions.actions,
            singleLine = single,
            maxLines = if (default.bit(18)) (if (single) 1 else Int.MAX_VALUE) else maxLines,
            minLines = if (default.bit(19)) 1 else minLines,
            shape = if (default.bit(21) || shape == null) OutlinedTextFieldDefaults.shape else shape,
        )
    }
}

/** A ComposableSingletons content lambda (a ComposableLambda) under its own type. */
class ComposableContent(lambda: androidx.compose.runtime.internal.ComposableLambda) :
    androidx.compose.runtime.internal.ComposableLambda by lambda

// ---------------------------------------------------------------------------------------------
// Names of ContentLambda (tab bodies, profile card, region choice)

/** Modifier.fillMaxWidth() under its own type. */
class FillModifier(modifier: Modifier) : Modifier by modifier

object SizeModifiers {
    @JvmField val fillSize: Modifier = Modifier.fillMaxSize()
    @JvmField val fillWidth = FillModifier(Modifier.fillMaxWidth())
}

/** RowScope/ColumnScope.weight(weight, fill) as a Modifier. */
class WeightResolver(weight: Float, fill: Boolean) : Modifier by ComposeUiNodes.weight(weight, fill)

/** A row's MeasurePolicy under another type name. */
data class OptionDefaults(@JvmField val policy: MeasurePolicy) : MeasurePolicy by policy

object Boxes {
    /** The column measure policy (Column's arrangement and horizontal alignment). */
    @JvmStatic
    fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        ColumnLayout.columnMeasurePolicy(arrangement, alignment, composer, changed)
}

/** The node check after the key hash (as [UiNodeCompanion.applyKeyHash]). */
class NodeCheck(private val update: (Any?) -> Unit) : (Any?) -> Unit by update

object NodeOps {
    @JvmField val factory = NodeFactory(ComposeUiNodes.constructor() as () -> Any?)
    @JvmField val measurePolicySetter = setter(ComposeUiNodes.setMeasurePolicy())
    @JvmField val localsSetter = setter(ComposeUiNodes.setLocals())
    @JvmField val keyHashSetter = setter(ComposeUiNodes.setKeyHash())
    @JvmField val nodeCheck = NodeCheck { }
    @JvmField val modifierSetter = setter(ComposeUiNodes.setModifier())
}

object NodeUpdater {
    @JvmStatic fun set(setter: NodeSetter, composer: Composer, value: Any?) = set(composer, setter, value)
    @JvmStatic fun check(composer: Composer, check: NodeCheck) = Updater<Any>(composer).reconcile(check)
}

object NodeHelpers {
    /** Sets the key hash on the current node, then the node check. */
    @JvmStatic
    fun applyKeyHash(hash: Int, composer: Composer, setter: NodeSetter, composer2: Composer, check: NodeCheck) {
        set(composer, setter, hash)
        Updater<Any>(composer2).reconcile(check)
    }
}

object IconButtons {
    /** IconButton(onClick, modifier, enabled, colors, interactionSource, content). */
    @JvmStatic
    fun iconButton(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?,
        content: Function2<*, *, *>, composer: Composer, changed: Int, default: Int,
    ) = composer.compose {
        androidx.compose.material3.IconButton(
            onClick = action(onClick),
            modifier = if (default.bit(1)) Modifier else modifier.orEmpty(),
            enabled = if (default.bit(2)) true else enabled,
            content = composable0(content)!!,
        )
    }
}

object CornerShapes {
    @JvmStatic fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)
}

object Controls {
    /** rememberComposableLambda(key, tracked = true, block), as a Card's ColumnScope content. */
    @JvmStatic
    fun lambda(key: Int, block: Any, composer: Composer): @Composable ColumnScope.() -> Unit =
        uncheckedCast(Buttons.rememberLambda(key, block, composer))

    @JvmStatic
    fun button(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: Any?, elevation: Any?,
        border: Any?, contentPadding: Any?, content: Function3<*, *, *, *>, composer: Composer, changed: Int, default: Int,
    ) = Buttons.button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content, composer, changed, default)
}

/** SolidColor (a Brush) under another name. */
class UniAccessCheck(@JvmField val value: Long) {
    internal fun brush() = RealSolidColor(color(value))
}

object ColorValues {
    @JvmField val defaultColor: Long = Color.Black.value.toLong()
}

/** ImageVector.Builder with the $default mask of its compiled constructor. */
class IconBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, default: Int,
) {
    internal val builder = imageVectorBuilder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, autoMirror, default)

    fun build(): ImageVector = builder.build()

    companion object {
        @JvmStatic
        fun addPath(builder: IconBuilder, nodes: List<PathNode>, fill: UniAccessCheck) {
            builder.builder.addPath(nodes, fill = fill.brush())
        }
    }
}
