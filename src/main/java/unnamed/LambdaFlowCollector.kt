/*
 * A FlowCollector2 whose emit behaviour is picked by stateIndex, with its four untyped fields cast
 * to different types in each branch. Branch 0 cancels and joins the child job it launched before,
 * then launches a new undispatched child for each value. Branch 1 starts or stops text input from
 * a boolean. Branch 2 keeps three counters driven by events and copies whether each is positive
 * into a ViewState. Index 3 and every other index hand off to the suspending helpers publishTick
 * and emitChanged. The suspending paths record their progress in a continuation frame: savedValue
 * and label must be set before each suspending call so that a resumed call picks up at the next
 * step.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Each branch casts these fields to the types it needs, so the constructor arguments must match
 * the selected branch or a ClassCastException follows.
 */
class LambdaFlowCollector(
    val jobHolder: Any?,
    val labels: Any?,
    val extra: Any?,
    val collector: Any?,
    val stateIndex: Int,
) : FlowCollector2 {

    /**
     * Index 3 selects publishTick, which passes the target and both strings on to
     * PublishTickContinuation.
     */
    constructor(collector: FlowCollector2?, jobHolder: TickTarget?, labels: String?, extra: String?) :
        this(jobHolder, labels, extra, collector, 3)

    /**
     * Index 4 falls to emitChanged: the ref holds the previous IntArray, labels names each tracked
     * slot and extra gives the slot index for each name.
     */
    constructor(jobHolder: Ref.ObjectRef<Any?>?, collector: FlowCollector2?, labels: Array<String>?, extra: IntArray?) :
        this(jobHolder, labels, extra, collector, 4)

    override fun emit(value: Any?, continuation: Continuation?): Any? {
        val unit = Unit
        when (stateIndex) {
            0 -> {
                var current = value
                val holder = jobHolder as Ref.ObjectRef<Any?>
                // A frame whose label carries the sign bit is being resumed and is reused.
                val frame = if (continuation is ScopeContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    // Clearing the sign bit restores the real label before it is dispatched on.
                    continuation.label = continuation.label - Int.MIN_VALUE
                    continuation
                } else {
                    ScopeContinuation(this, continuation)
                }
                val result = frame.result
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val label = frame.label
                // Label 1 means join suspended, so the saved value is restored and the launch uses
                // the value that came with this call.
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    current = frame.savedValue
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // Cancel the previous child and wait for it before starting the next one.
                    val job = holder.element as Job?
                    if (job != null) {
                        job.cancel(CancellationException("Child of the scoped flow was cancelled"))
                        // The value and label are saved before join so that a suspension resumes
                        // straight into the launch step.
                        frame.savedValue = current
                        frame.label = 1
                        if (job.join(frame) === suspended) {
                            return suspended
                        }
                    }
                }
                // The new job is stored so the next emit cancels it; the previous child has
                // finished before the next one is launched.
                holder.element = Flows2.launch(
                    labels as CoroutineScope?, null, CoroutineStart.UNDISPATCHED,
                    ScopedBlock2(
                        extra as ScopedOwner?,
                        collector as FlowCollector2?,
                        current,
                        null,
                    ), 1
                )
                return unit
            }

            1 -> {
                val booleanValue = value as Boolean
                val changeSet = extra as ChangeSet
                val subscription = jobHolder as Subscription
                // Input starts only when the value is true and the subscription reports it is
                // available; false or unavailable stops it.
                if (booleanValue && subscription.isAvailable()) {
                    CoreTextFieldInput.start(
                        labels as Scheduler?,
                        subscription,
                        changeSet.snapshot(),
                        collector as Callback?,
                        changeSet.payload,
                    )
                } else {
                    CoreTextFieldInput.stop(subscription)
                }
                return unit
            }

            2 -> {
                val event = value as FlowEvent?
                val tertiaryCounter = extra as Ref.IntRef
                val secondaryCounter = labels as Ref.IntRef
                val primaryCounter = jobHolder as Ref.IntRef
                // The counters balance paired events, e.g. two increments and one decrement leave
                // primary at 1, so primaryActive stays true; a null or unmatched event changes no
                // counter but the flags are still re-checked.
                when (event) {
                    is EventIncrement -> primaryCounter.element++
                    is EventDecrement, is EventDecrementAlt -> primaryCounter.element--
                    is EventUp -> secondaryCounter.element++
                    is EventDown -> secondaryCounter.element--
                    is EventOpen -> tertiaryCounter.element++
                    is EventClose -> tertiaryCounter.element--
                }
                val primaryActive = primaryCounter.element > 0
                val secondaryActive = secondaryCounter.element > 0
                val tertiaryActive = tertiaryCounter.element > 0
                val state = collector as ViewState
                // invalidate runs once per event, and only if at least one flag flipped.
                var changed = false
                if (state.primaryActive != primaryActive) { state.primaryActive = primaryActive; changed = true }
                if (state.secondaryActive != secondaryActive) { state.secondaryActive = secondaryActive; changed = true }
                if (state.tertiaryActive != tertiaryActive) { state.tertiaryActive = tertiaryActive; changed = true }
                if (changed) ViewUpdater.invalidate(state)
                return unit
            }

            // Any numeric type is accepted, e.g. an Int 5 becomes 5L.
            3 -> return publishTick((value as Number).toLong(), continuation)
            else -> return emitChanged(value as IntArray?, continuation)
        }
    }

    /**
     * Runs PublishTickContinuation on the IO dispatcher with the tick, then forwards the same tick
     * downstream; label 1 resumes after the IO step and label 2 after the downstream emit.
     */
    fun publishTick(i: Long, dx: Continuation?): Any? {
        var time = i
        val frame = if (dx is PublishTickFrame && (dx.label and Int.MIN_VALUE) != 0) {
            dx.label = dx.label - Int.MIN_VALUE
            dx
        } else {
            PublishTickFrame(this, dx)
        }
        val result = frame.result
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val label = frame.label
        if (label != 0) {
            if (label != 1) {
                if (label == 2) {
                    ResultUtils.throwOnFailure(result)
                    return Unit
                }
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // The tick is restored from the frame because the local value does not survive the
            // suspension.
            time = frame.savedValue
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            val dispatcher = Dispatchers.IO
            val v = PublishTickContinuation(
                jobHolder as TickTarget?, labels as String?, extra as String?, time, null, 1
            )
            frame.savedValue = time
            frame.label = 1
            if (Flows2.withContext(dispatcher, v, frame) === suspended) {
                return suspended
            }
        }
        val collector = collector as FlowCollector2
        // Label 2 is set before emitting so that resuming after this call only checks the result
        // and returns Unit.
        frame.savedValue = time
        frame.label = 2
        if (collector.emit(time, frame) === suspended) {
            return suspended
        }
        return Unit
    }

    /**
     * Emits the set of labels whose slot differs from the previously stored array, then stores the
     * current array; on the first call the set holds every label.
     */
    fun emitChanged(i: IntArray?, dx: Continuation?): Any? {
        var current = i
        @Suppress("UNCHECKED_CAST")
        val labels = this.labels as Array<String>
        val collector = collector as FlowCollector2
        val holder = jobHolder as Ref.ObjectRef<Any?>
        val frame = if (dx is EmitChangedContinuation && (dx.label and Int.MIN_VALUE) != 0) {
            dx.label = dx.label - Int.MIN_VALUE
            dx
        } else {
            EmitChangedContinuation(this, dx)
        }
        val result = frame.result
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val label = frame.label
        if (label == 0) {
            ResultUtils.throwOnFailure(result)
            if (holder.element == null) {
                // First snapshot: every label counts as changed.
                val set = labels.toSet()
                frame.savedValue = current
                frame.label = 1
                if (collector.emit(set, frame) === suspended) {
                    return suspended
                }
            } else {
                val indices = extra as IntArray
                val changed = ArrayList<String>()
                var index = 0
                // index walks labels and indices together, so extra must be at least as long as
                // labels; e.g. labels [a, b] with extra [2, 0] compares slot 2 for a and slot 0
                // for b, and if previous[2] is 1 and current[2] is 3, only a is emitted.
                for (name in labels) {
                    val next = index + 1
                    val previousValue = holder.element
                    if (previousValue == null) {
                        Errors.illegalState("Required value was null.")
                        return null
                    }
                    val previous = previousValue as IntArray
                    val slot = indices[index]
                    if (previous[slot] != current!![slot]) {
                        changed.add(name)
                    }
                    index = next
                }
                // When no slot changed nothing is emitted, but the holder still moves on to the
                // current array.
                if (changed.isNotEmpty()) {
                    val set = changed.toSet()
                    frame.savedValue = current
                    frame.label = 2
                    if (collector.emit(set, frame) === suspended) {
                        return suspended
                    }
                }
            }
        } else {
            if (label != 1 && label != 2) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // Both resume labels share this path: the array is restored so that it becomes the
            // stored previous one.
            current = frame.savedValue
            ResultUtils.throwOnFailure(result)
        }
        // If the resumed emit failed, throwOnFailure has already thrown and the old array is kept
        // for the next comparison.
        holder.element = current
        return Unit
    }
}
