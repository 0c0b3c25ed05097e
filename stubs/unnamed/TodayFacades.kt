// Facades (not app code) for the Today journey coroutine (JourneySelectionSaveCoroutine) and its
// controller: the Kotlin stdlib, kotlinx.coroutines and Compose members it calls under renamed
// names, each handing on to the real library member. Its variants 0 and 3-6 are library pieces
// (Compose press interactions, text classification, scroll animation) that nothing constructs;
// the names only they use are declared here in the smallest form that compiles.
package unnamed

import android.view.textclassifier.TextClassifier
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

/** kotlin SuspendLambda with the create(completion, value) that its invoke calls. */
abstract class SuspendLambdaBase(arity: Int, completion: Continuation?) : SuspendLambda2(arity, completion) {
    abstract fun create(completion: Continuation?, value: Any?): Continuation
}

/** kotlinx.coroutines delay(ms), called with its continuation. */
object Delays {
    @JvmStatic
    fun delayMillis(timeMillis: Long, completion: Continuation): Any? =
        (suspend { delay(timeMillis) }).startCoroutineUninterceptedOrReturn(completion)
}

/** kotlinx.coroutines withTimeout(ms, block), called with its continuation. */
object Timeouts {
    @JvmStatic
    fun withTimeoutMillis(timeMillis: Long, block: suspend (CoroutineScope) -> Any?, completion: Continuation): Any? =
        (suspend { withTimeout(timeMillis) { block(this) } }).startCoroutineUninterceptedOrReturn(completion)
}

// ---- Compose foundation press interactions (variants 0 and 6) ----

typealias PressGate = PressGestureScope
typealias InteractionSink = MutableInteractionSource
typealias PressStart = PressInteraction.Press
typealias PressRelease = PressInteraction.Release
typealias PressCancel = PressInteraction.Cancel

/** PressInteraction.Press at a packed Offset. */
fun PressStart(packedOffset: Long): PressInteraction.Press = PressInteraction.Press(Offset(packedOffset))

fun PressGestureScope.awaitRelease(completion: Continuation): Any? =
    (suspend { awaitRelease() }).startCoroutineUninterceptedOrReturn(completion)

fun MutableInteractionSource.emit(interaction: Interaction, completion: Continuation): Any? =
    (suspend { emit(interaction) }).startCoroutineUninterceptedOrReturn(completion)

/** Compose MutableState, read and written through getValue/setValue. */
typealias ObservableValue = MutableState<Any?>

fun MutableState<Any?>.getValue(): Any? = value
fun MutableState<Any?>.setValue(newValue: Any?) {
    value = newValue
}

// ---- text classification (variant 3) ----

interface TextClassificationTask {
    fun classify(text: CharSequence, token: Long, classifier: TextClassifier?, completion: Continuation): Any?
}

// ---- animated scroll (variant 4) ----

typealias ScrollTarget = ScrollScope
typealias ScrollProgress = kotlin.jvm.internal.Ref.FloatRef

interface ScrollController {
    fun offsetFor(token: Long): Float
}

/** The animate step of animateScrollBy: scrolls by what the animation moved since the last frame. */
class ScrollStepLambda(
    private val progress: ScrollProgress,
    private val controller: ScrollController,
    private val target: ScrollTarget?,
    private val kind: Int,
) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        progress.element += target!!.scrollBy(value - progress.element)
    }
}

/** androidx.compose.animation.core animate(Float, Float, Float, spec, block), with its continuation. */
object Animations {
    @JvmStatic
    fun animate(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
        spec: SpringSpec<Float>,
        block: (Float, Float) -> Unit,
        completion: Continuation,
    ): Any? = (suspend {
        androidx.compose.animation.core.animate(initialValue, targetValue, initialVelocity, spec, block)
    }).startCoroutineUninterceptedOrReturn(completion)
}

/** spring(dampingRatio, stiffness, visibilityThreshold) with the default mask of the compiled call. */
object AnimationSpecs {
    @JvmStatic
    fun spring(dampingRatio: Float, stiffness: Float, visibilityThreshold: Float?, mask: Int): SpringSpec<Float> =
        androidx.compose.animation.core.spring(
            if (mask and 1 != 0) Spring.DampingRatioNoBouncy else dampingRatio,
            if (mask and 2 != 0) Spring.StiffnessMedium else stiffness,
            if (mask and 4 != 0) null else visibilityThreshold,
        )
}

// ---- a presentation that waits for the owner's running task (variant 5) ----

class RunningTask(@JvmField val source: Job)

interface TaskOwner {
    val runningTask: RunningTask?
}

typealias Presentation = Any

interface Presenter {
    fun present(presentation: Presentation, completion: Continuation): Any?
}

/** Joins the running task's job. */
class RunningTaskLambda(private val source: Job, completion: Continuation?, private val kind: Int) :
    SuspendLambda2(1, completion) {
    override fun invokeSuspend(result: Any?): Any? =
        (suspend { source.join() }).startCoroutineUninterceptedOrReturn(this)
}
