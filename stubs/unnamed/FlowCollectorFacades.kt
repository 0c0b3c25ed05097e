// Facades (not app code) for LambdaFlowCollector (src/main/java/unnamed/LambdaFlowCollector.kt), the
// merged flow collectors: kotlinx.coroutines' FlowCollector in its compiled form (FlowCollector2: emit
// with the continuation written out), the ForwardingCollector(...) shapes CoroutineBlock builds it
// with, joined to the real FlowCollector both ways, and the coroutine and stdlib names its states
// call, each handing on to the library member. States 0-2 are library collectors nothing in the tree
// builds (kotlinx transformLatest, Compose's text-field input session and debug indication); the
// pieces they read that the libraries keep internal are declared with those members and throw when run.
package unnamed

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

/** kotlinx.coroutines.flow.FlowCollector as compiled: emit may return COROUTINE_SUSPENDED and resume the continuation later. */
interface FlowCollector2 {
    fun emit(value: Any?, continuation: Continuation?): Any?
}

private fun FlowCollector<Any?>.compiled(): FlowCollector2 = object : FlowCollector2 {
    override fun emit(value: Any?, continuation: Continuation?): Any? =
        suspend { this@compiled.emit(value) }.startCoroutineUninterceptedOrReturn(continuation!!)
}

private fun FlowCollector2.collector(): FlowCollector<Any?> =
    FlowCollector { value -> suspendCoroutineUninterceptedOrReturn<Unit> { emit(value, uncheckedCast(it)) } }

/** LambdaFlowCollector state 3 as CoroutineBlock case 16 builds it (the event cursor kept, then the id handed on). */
@Suppress("FunctionName")
fun ForwardingCollector(collector: FlowCollector<Any?>, target: TickTarget, key: String, channel: String): FlowCollector<Any?> =
    LambdaFlowCollector(collector.compiled(), target, key, channel).collector()

/** LambdaFlowCollector state 4 as CoroutineBlock case 20 (Room's table observer) builds it. */
@Suppress("FunctionName")
fun ForwardingCollector(lastSeen: Ref.ObjectRef<Any?>, collector: FlowCollector<Any?>, tables: Array<String>, tableIds: IntArray): FlowCollector<Any?> =
    LambdaFlowCollector(lastSeen, collector.compiled(), tables, tableIds).collector()

/** Job.join() with the continuation written out. */
fun Job.join(continuation: Continuation): Any? = suspend { join() }.startCoroutineUninterceptedOrReturn(continuation)

/** kotlinx.coroutines.launch, for a scope that may be null. */
fun Flows2.launch(scope: kotlinx.coroutines.CoroutineScope?, context: CoroutineContext?, start: kotlinx.coroutines.CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
    launch(scope!!, context, start, block, mask)

/** kotlinx.coroutines.withContext with the continuation written out. */
@Suppress("UNCHECKED_CAST")
fun Flows2.withContext(context: CoroutineContext, block: Function2<*, *, *>, continuation: Continuation): Any? =
    suspend { kotlinx.coroutines.withContext(context, block as suspend kotlinx.coroutines.CoroutineScope.() -> Any?) }
        .startCoroutineUninterceptedOrReturn(continuation)

private fun notInBuild(piece: String): Nothing = throw UnsupportedOperationException("$piece is not in the build")

// state 0: kotlinx transformLatest (ChannelFlowTransformLatest, internal) and its child block
class ScopedOwner private constructor()

class ScopedBlock2(vararg parts: Any?) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? = notInBuild("transformLatest")
}

// state 1: Compose foundation's text-field input session (CoreTextField, internal)
class Subscription private constructor() {
    fun isAvailable(): Boolean = notInBuild("CoreTextField")
}

class ChangeSet private constructor() {
    val payload: Any? get() = notInBuild("CoreTextField")
    fun snapshot(): Any? = notInBuild("CoreTextField")
}

class Scheduler private constructor()

/** CoreTextField's start and end of its input session. */
object CoreTextFieldInput {
    fun start(scheduler: Scheduler?, subscription: Subscription, value: Any?, mapping: Callback?, options: Any?): Unit =
        notInBuild("CoreTextField")

    fun stop(subscription: Subscription): Unit = notInBuild("CoreTextField")
}

// state 2: Compose foundation's debug indication (DefaultDebugIndicationInstance, internal) over the interactions
typealias FlowEvent = Interaction
typealias EventIncrement = PressInteraction.Press
typealias EventDecrement = PressInteraction.Release
typealias EventDecrementAlt = PressInteraction.Cancel
typealias EventUp = HoverInteraction.Enter
typealias EventDown = HoverInteraction.Exit
typealias EventOpen = FocusInteraction.Focus
typealias EventClose = FocusInteraction.Unfocus

fun ViewUpdater.invalidate(state: ViewState): Unit = notInBuild("DefaultDebugIndicationInstance")
