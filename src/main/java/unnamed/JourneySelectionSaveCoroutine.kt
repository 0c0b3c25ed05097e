/*
 * Runs one of seven suspendable blocks as a resumable state machine: variant picks the block, and
 * resumeLabel records which suspension point to continue from. Each constructor fixes the variant
 * and stores its inputs in primaryArg, secondaryArg, holder and revisionToken. invoke calls create
 * to build a fresh copy for the given continuation and starts that copy with invokeSuspend, so the
 * original instance serves only as a template. Variant 2 saves a journey selection under a timeout
 * and writes the outcome into the controller's uiState. The other variants handle press
 * interactions, a delayed uiState update, text classification, scroll animation and presentation.
 */
package unnamed

import android.view.textclassifier.TextClassifier
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import ru.caltebex.employee.core.model.JourneySelectionReceipt

/**
 * Suspend block shared by several call sites; [variant] selects which one runs.
 */
class JourneySelectionSaveCoroutine : SuspendLambdaBase, (Any?, Any?) -> Any? {

    /**
     * Index of the suspension point to continue from: 0 for a fresh start, higher values after
     * each await inside the chosen block. Any value a block does not expect makes invokeSuspend
     * throw IllegalStateException.
     */
    @JvmField
    var resumeLabel: Int = 0

    /**
     * Chooses the block run by invoke, create and invokeSuspend. It is fixed at construction and
     * copied into every instance create makes, except that create turns any value outside 0 to 5
     * into 6.
     */
    @JvmField
    val variant: Int

    /**
     * primaryArg and secondaryArg hold the two main inputs of the chosen block. Their types depend
     * on variant and are cast back in create and invokeSuspend, so a wrong pairing fails there
     * with ClassCastException.
     */
    @JvmField
    val primaryArg: Any?

    @JvmField
    val secondaryArg: Any?

    @JvmField
    val revisionToken: Long

    // Captured value or value kept across a suspension point.
    @JvmField
    var holder: Any? = null

    /**
     * Variant 1 waits for a delay taken from schedule, then updates the controller's uiState if
     * the journey and revisionToken are still current. The schedule is kept in holder so the block
     * can later compare it with controller.pendingSchedule.
     */
    constructor(
        schedule: DelaySchedule,
        controller: JourneySelectionController,
        journeyId: String,
        revisionToken: Long,
        completion: Continuation?
    ) : super(2, completion) {
        variant = 1
        holder = schedule
        primaryArg = controller
        secondaryArg = journeyId
        this.revisionToken = revisionToken
    }

    /**
     * Variant 2 saves request through api. The controller sits in holder, and revisionToken is
     * compared with controller.requestToken so that outcomes of superseded saves are dropped.
     */
    constructor(
        controller: JourneySelectionController,
        request: SelectionSaveRequest,
        revisionToken: Long,
        api: JourneyApi,
        completion: Continuation?
    ) : super(2, completion) {
        variant = 2
        holder = controller
        primaryArg = request
        this.revisionToken = revisionToken
        secondaryArg = api
    }

    /**
     * Variant 3 leaves holder empty here; create fills it with the TextClassifier passed to
     * invoke.
     */
    constructor(
        revisionToken: Long,
        completion: Continuation?,
        task: TextClassificationTask,
        text: CharSequence
    ) : super(2, completion) {
        variant = 3
        primaryArg = task
        secondaryArg = text
        this.revisionToken = revisionToken
    }

    /**
     * Variant 5 waits for the owner's running task, if there is one, and then presents
     * presentation.
     */
    constructor(
        owner: TaskOwner,
        revisionToken: Long,
        presenter: Presenter,
        presentation: Presentation,
        completion: Continuation?
    ) : super(2, completion) {
        variant = 5
        holder = owner
        this.revisionToken = revisionToken
        primaryArg = presenter
        secondaryArg = presentation
    }

    /**
     * General form used for variants 0, 4 and 6 and for the copies create makes of them; the
     * caller passes variant directly.
     */
    constructor(
        first: Any?,
        revisionToken: Long,
        second: Any?,
        completion: Continuation?,
        variant: Int
    ) : super(2, completion) {
        this.variant = variant
        primaryArg = first
        this.revisionToken = revisionToken
        secondaryArg = second
    }

    /**
     * first is cast according to variant: a TextClassifier for 3, a ScrollTarget for 4, a
     * CoroutineScope otherwise. It is handed to create with second as the completion, and the new
     * copy is started with invokeSuspend(Unit), whose result is returned and may be the suspended
     * marker.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val unit = Unit
        return when (variant) {
            3 -> {
                val classifier = first as TextClassifier?
                (create(second as Continuation?, classifier) as JourneySelectionSaveCoroutine).invokeSuspend(unit)
            }
            4 -> {
                val target = first as ScrollTarget?
                (create(second as Continuation?, target) as JourneySelectionSaveCoroutine).invokeSuspend(unit)
            }
            else -> {
                val scope = first as CoroutineScope?
                (create(second as Continuation?, scope) as JourneySelectionSaveCoroutine).invokeSuspend(unit)
            }
        }
    }

    /**
     * Builds a fresh instance with the same variant, arguments and revisionToken, and resumeLabel
     * back at 0, so each run keeps its own progress. value is kept only for variants 3 and 4,
     * where it becomes holder; the other variants drop the CoroutineScope passed by invoke.
     */
    override fun create(completion: Continuation?, value: Any?): Continuation {
        val second = secondaryArg
        val first = primaryArg
        when (variant) {
            0 -> return JourneySelectionSaveCoroutine(first, revisionToken, second, completion, 0)
            1 -> return JourneySelectionSaveCoroutine(
                holder as DelaySchedule,
                first as JourneySelectionController,
                second as String,
                revisionToken,
                completion
            )
            2 -> return JourneySelectionSaveCoroutine(
                holder as JourneySelectionController,
                first as SelectionSaveRequest,
                revisionToken,
                second as JourneyApi,
                completion
            )
            3 -> {
                val copy = JourneySelectionSaveCoroutine(
                    revisionToken,
                    completion,
                    first as TextClassificationTask,
                    second as CharSequence
                )
                copy.holder = value
                return copy
            }
            4 -> {
                val copy = JourneySelectionSaveCoroutine(first, revisionToken, second, completion, 4)
                copy.holder = value
                return copy
            }
            5 -> return JourneySelectionSaveCoroutine(
                holder as TaskOwner,
                revisionToken,
                first as Presenter,
                second as Presentation,
                completion
            )
            else -> return JourneySelectionSaveCoroutine(first, revisionToken, second, completion, 6)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        // An awaited call that returns this marker has parked the work. The block then returns the
        // marker at once and later resumes through invokeSuspend at the stored resumeLabel.
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (variant) {
            // Variant 0 waits for PressGate.awaitRelease, then emits a PressStart built from
            // revisionToken, then a PressRelease wrapping it. The release is stored in holder
            // before the first emit, so a resume at label 2 finds it again and does not emit the
            // start twice.
            0 -> {
                val sink = secondaryArg as InteractionSink
                var release: PressRelease? = null
                when (resumeLabel) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        resumeLabel = 1
                        if ((primaryArg as PressGate).awaitRelease(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultUtils.throwOnFailure(result)
                    2 -> {
                        release = holder as PressRelease
                        ResultUtils.throwOnFailure(result)
                    }
                    3 -> {
                        ResultUtils.throwOnFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null release means the start has not been sent yet: true after label 0 or 1,
                // false after label 2.
                if (release == null) {
                    val press = PressStart(revisionToken)
                    release = PressRelease(press)
                    holder = release
                    resumeLabel = 2
                    if (sink.emit(press, this) === suspended) {
                        return suspended
                    }
                }
                // holder is cleared before the last emit because nothing is needed after it; a
                // resume at label 3 only returns Unit.
                holder = null
                resumeLabel = 3
                return if (sink.emit(release, this) !== suspended) Unit else suspended
            }
            // Variant 1 asks the schedule for a delay based on the controller's clock and sleeps
            // for it. It then writes state only if the journey and token are still current and no
            // other schedule has replaced this one.
            1 -> {
                val schedule = holder as DelaySchedule
                val controller = primaryArg as JourneySelectionController
                when (resumeLabel) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val delayMillis = schedule.delayAfter((controller.clock.invoke() as Number).toLong())
                        resumeLabel = 1
                        if (Delays.delayMillis(delayMillis, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (controller.isCurrent(secondaryArg as String, revisionToken) && controller.pendingSchedule == schedule) {
                    val state = controller.uiState
                    // The compareAndSet loop re-reads uiState and retries until no concurrent
                    // writer changed it between the read and the write, so fields set meanwhile by
                    // others are not lost.
                    do {
                        val value = state.value
                    } while (!state.compareAndSet(
                            value,
                            JourneyUiState.copyWithDefaults(value as JourneyUiState, false, null, false, false, null, 125)
                        ))
                }
                return Unit
            }
            // Variant 2 starts the timed save call at label 0 and, at label 1, resumes with the
            // response in result.
            2 -> {
                val request = primaryArg as SelectionSaveRequest
                val controller = holder as JourneySelectionController
                val state = controller.uiState
                if (resumeLabel == 0) {
                    ResultUtils.throwOnFailure(result)
                } else if (resumeLabel != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Set for 401/403 responses; the state is then not refreshed afterwards.
                var authFailure = false
                try {
                    try {
                        val response: Any?
                        if (resumeLabel == 0) {
                            val call = SaveRequestLambda(secondaryArg as JourneyApi, request, null, 22)
                            resumeLabel = 1
                            // The save call gets 10000 ms. When it expires,
                            // TimeoutCancellationException is raised and caught below.
                            response = Timeouts.withTimeoutMillis(10000L, call, this)
                            if (response === suspended) {
                                return suspended
                            }
                        } else {
                            // On resume, a failed result is rethrown here, so it reaches the same
                            // catch blocks as an error thrown before suspending.
                            ResultUtils.throwOnFailure(result)
                            response = result
                        }
                        val receipt = response as JourneySelectionReceipt
                        // Only apply the receipt while this save is still the current one.
                        if (controller.journeyId == request.journeyId && controller.requestToken == revisionToken) {
                            // A receipt failing this check throws IllegalArgumentException. The
                            // catch below treats it like any non-API error: pendingSelection stays
                            // set, the fixed message is shown, and refresh is skipped.
                            require(
                                receipt.refreshRequired &&
                                    receipt.selectionRevision >= request.selection.expectedSelectionRevision
                            )
                            // Accepting the receipt records its revision and clears
                            // pendingSelection, which later lets the cleanup call refresh.
                            controller.selectionRevision = receipt.selectionRevision
                            controller.pendingSelection = null
                        }
                    } catch (error: Exception) {
                        // Ordinary cancellation goes to the outer catch, which cleans up and
                        // propagates it. A timeout is also a CancellationException, but it is
                        // handled here as a failed save.
                        if (error is CancellationException && error !is TimeoutCancellationException) {
                            throw error
                        }
                        // Errors from an outdated save are dropped without touching any state.
                        if (controller.journeyId == request.journeyId && controller.requestToken == revisionToken) {
                            // Client errors (400 to 499) drop the pending selection and show the
                            // error's userMessage. For example, 403 sets authFailure and
                            // invalidates the controller, 401 does the same and also calls
                            // onUnauthorized, and 409 only clears the selection, so the cleanup
                            // below still refreshes.
                            if (error is ApiException && error.statusCode in 400..499) {
                                controller.pendingSelection = null
                                if (error.statusCode == 401 || error.statusCode == 403) {
                                    authFailure = true
                                }
                                if (authFailure) {
                                    controller.invalidate(true)
                                }
                                do {
                                    val value = state.value
                                } while (!state.compareAndSet(
                                        value,
                                        JourneyUiState.copyWithDefaults(
                                            value as JourneyUiState, false, null, false, false, error.userMessage, 63
                                        )
                                    ))
                                if (error.statusCode == 401) {
                                    controller.onUnauthorized.invoke()
                                }
                            } else {
                                // Any other failure, including a timeout or a non-4xx
                                // ApiException, keeps pendingSelection and shows the fixed
                                // message, so the cleanup skips refresh.
                                do {
                                    val value = state.value
                                } while (!state.compareAndSet(
                                        value,
                                        JourneyUiState.copyWithDefaults(
                                            value as JourneyUiState, false, null, false, false,
                                            "Не удалось подтвердить сохранение. Повторите сохранение: второй выбор не создастся.",
                                            63
                                        )
                                    ))
                            }
                        }
                    }
                } catch (error: Throwable) {
                    // Reached by rethrown cancellation, by a Throwable that is not an Exception,
                    // or by anything thrown inside the handler above. For a current save it
                    // repeats the normal cleanup and then rethrows.
                    if (controller.journeyId == request.journeyId && controller.requestToken == revisionToken) {
                        do {
                            val value = state.value
                        } while (!state.compareAndSet(
                                value,
                                JourneyUiState.copyWithDefaults(
                                    value as JourneyUiState, false, null, controller.pendingSelection != null, false, null, 79
                                )
                            ))
                        controller.activeSave = null
                        if (controller.pendingSelection == null && !authFailure) {
                            controller.refresh()
                        }
                    }
                    throw error
                }

                // Cleanup for a current save: the fourth argument to copyWithDefaults is true only
                // while a selection is still pending, and activeSave is released. refresh runs
                // only when nothing is pending and no 401 or 403 occurred.
                if (controller.journeyId == request.journeyId && controller.requestToken == revisionToken) {
                    do {
                        val value = state.value
                    } while (!state.compareAndSet(
                            value,
                            JourneyUiState.copyWithDefaults(
                                value as JourneyUiState, false, null, controller.pendingSelection != null, false, null, 79
                            )
                        ))
                    controller.activeSave = null
                    if (controller.pendingSelection == null && !authFailure) {
                        controller.refresh()
                    }
                }
                return Unit
            }
            // Variant 3 classifies secondaryArg's text with revisionToken and the TextClassifier
            // that create put in holder; it suspends at most once and then returns Unit.
            3 -> {
                when (resumeLabel) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val classifier = holder as TextClassifier?
                        val task = primaryArg as TextClassificationTask
                        val text = secondaryArg as CharSequence
                        resumeLabel = 1
                        if (task.classify(text, revisionToken, classifier, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Variant 4 gets the offset for revisionToken from the scroll controller and runs
            // Animations.animate with a spring spec. The step lambda receives progress, the
            // controller and the ScrollTarget from holder, and the block finishes when the
            // animation does.
            4 -> {
                val controller = primaryArg as ScrollController
                when (resumeLabel) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val target = holder as ScrollTarget?
                        val offset = controller.offsetFor(revisionToken)
                        val progress = secondaryArg as ScrollProgress
                        val step = ScrollStepLambda(progress, controller, target, 7)
                        resumeLabel = 1
                        if (Animations.animate(
                                0.0f, offset, 0.0f, AnimationSpecs.spring(0.0f, 0.0f, null, 7), step, this
                            ) === suspended
                        ) {
                            return suspended
                        }
                    }
                    1 -> ResultUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Variant 5 can suspend at label 1, while waiting on the owner's running task, and at
            // label 2, in present. With no running task it goes straight to present.
            5 -> {
                when (resumeLabel) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val task = (holder as TaskOwner).runningTask
                        // Wait for the running task first, if there is one.
                        if (task != null) {
                            resumeLabel = 1
                            if (RunningTaskLambda(task.source, this, 0).invokeSuspend(Unit) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> ResultUtils.throwOnFailure(result)
                    2 -> {
                        ResultUtils.throwOnFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val presenter = primaryArg as Presenter
                val presentation = secondaryArg as Presentation
                // Label 2 is set before present, so a resumed run returns Unit instead of
                // presenting again.
                resumeLabel = 2
                return if (presenter.present(presentation, this) !== suspended) Unit else suspended
            }
            else -> {
                val sink = secondaryArg as InteractionSink?
                val pressState = primaryArg as ObservableValue
                when (resumeLabel) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        // Cancel a press that is still active before starting a new one.
                        val current = pressState.getValue() as PressStart?
                        if (current != null) {
                            val cancel = PressCancel(current)
                            if (sink != null) {
                                // pressState is parked in holder so that label 1 can clear it
                                // after the cancel is delivered.
                                holder = pressState
                                resumeLabel = 1
                                if (sink.emit(cancel, this) === suspended) {
                                    return suspended
                                }
                            }
                            pressState.setValue(null)
                        }
                    }
                    1 -> {
                        val stateRef = holder as ObservableValue
                        ResultUtils.throwOnFailure(result)
                        stateRef.setValue(null)
                    }
                    2 -> {
                        val pending = holder as PressStart
                        ResultUtils.throwOnFailure(result)
                        pressState.setValue(pending)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val press = PressStart(revisionToken)
                if (sink != null) {
                    // The new press is kept in holder and written to pressState only after the
                    // emit completes; if the emit suspends, label 2 does the write on resume.
                    holder = press
                    resumeLabel = 2
                    if (sink.emit(press, this) === suspended) {
                        return suspended
                    }
                }
                pressState.setValue(press)
                return Unit
            }
        }
    }
}
