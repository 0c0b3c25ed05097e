/*
 * A single suspend function object that runs one of twenty-two numbered coroutine bodies, or a
 * default body for any other selector, chosen by an integer fixed at construction. Each body reads
 * its inputs from four untyped slots, cast to the types that branch expects, and some also use the
 * argument passed to invoke, such as a scope, a keyed task, a sharing command or a flow collector.
 * The slots never change after construction, so one instance can be invoked repeatedly with the
 * same captured inputs. Several bodies write a shared UI state flow through compare-and-set retry
 * loops and report failures through the controller's error handler.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import unnamed.SharedStateFlow as StateHolder
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import ru.caltebex.employee.core.model.CommuteOptions
import ru.caltebex.employee.core.model.CommuteProfile
import ru.caltebex.employee.core.model.ProfileChangePreview
import ru.caltebex.employee.core.model.RegionAccess

/**
 * The private primary constructor stores the selector and the four slots. None of the constructors
 * keeps the completion argument, so an instance carries no continuation of its own.
 */
class CoroutineBlock private constructor(
    private val switchId: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Gesture form: fixes selector 18, puts the release callback in second, the pointer scope in
     * third and the gesture callback in fourth, leaving first null, which is the slot order
     * detectGestures reads.
     */
    constructor(
        pointerScope: PointerScope,
        onGesture: (Any?, Any?, Any?) -> Any?,
        onRelease: (Any?) -> Any?,
        completion: Continuation<Any?>?,
    ) : this(18, null, onRelease, pointerScope, onGesture)

    /**
     * The shorter constructors fill slots from the right. One value goes to fourth, two go to
     * third and fourth, three to second through fourth; any slot left over is null.
     */
    constructor(fourth: Any?, completion: Continuation<Any?>?, switchId: Int) :
        this(switchId, null, null, null, fourth)

    constructor(third: Any?, fourth: Any?, completion: Continuation<Any?>?, switchId: Int) :
        this(switchId, null, null, third, fourth)

    constructor(second: Any?, third: Any?, fourth: Any?, completion: Continuation<Any?>?, switchId: Int) :
        this(switchId, null, second, third, fourth)

    /**
     * Full form, filling all four slots in order.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Continuation<Any?>?,
        switchId: Int,
    ) : this(switchId, first, second, third, fourth)

    /**
     * The argument is the value the caller supplies at invocation. Bodies that need a receiver,
     * such as a CoroutineScope or a KeyedTask, read it here; the others ignore it.
     */
    override suspend fun invoke(value: Any?): Any? {
        // Any selector outside 0 to 21 falls to the default branch, so an unknown value runs the
        // foreground update rather than failing.
        return when (switchId) {
            0 -> runScoped(value)
            1 -> animateToTarget()
            2 -> requestRegion(value)
            3 -> captureImage()
            4 -> applyShareCommand(value)
            5 -> launchSharing()
            6 -> runFrameLoop(value)
            7 -> classifyWithTimeout()
            8 -> confirmProfileChange(value)
            9 -> previewProfileChange(value)
            10 -> loadCommuteOptions(value)
            11 -> startKeyedTask(value)
            12 -> runLocked()
            13 -> runOnMain(value)
            14 -> runTransaction(value)
            15 -> runReplacingPrevious(value)
            16 -> forwardEvents(value)
            17 -> logout()
            18 -> detectGestures(value)
            19 -> processUpdates(value)
            20 -> observeTables(value)
            21 -> render()
            else -> updateForeground()
        }
    }

    /**
     * Packs the incoming request with the three captured slots into one block and returns whatever
     * ScopeUtils.withScope yields for it.
     */
    private suspend fun runScoped(value: Any?): Any? =
        ScopeUtils.withScope(
            ScopedBlock(value as LaunchRequest, second as (Any?) -> Any?, third as LaunchHandler, fourth as LaunchTarget, null, 0),
        )

    /**
     * Does nothing when the value in first already equals the animation's target state, so
     * repeated calls with the same target do not restart an animation.
     */
    private suspend fun animateToTarget(): Any? {
        val target = first
        val animated = second as AnimatedValue
        if (target == animated.targetState.value) {
            return Unit
        }
        // The spec is read from the observable at call time, so the latest spec applies. The call
        // suspends until the animation ends.
        animated.animateTo(target, (third as ObservableState).value as TransitionSpec)
        // The optional listener is notified only after the animation finishes, with the value
        // reached. When the holder is null, no notification happens.
        val listener = (fourth as ObservableState).value as ((Any?) -> Any?)?
        listener?.invoke(animated.currentValue())
        return Unit
    }

    /**
     * The region request runs through the keyed task; its result is discarded and the body always
     * returns Unit.
     */
    private suspend fun requestRegion(value: Any?): Any? {
        (value as KeyedTask).run(RequestBlock(second as RegionService, third as RegionAccess, fourth as String, null, 2))
        return Unit
    }

    /**
     * Converts the Android Rect to IntBounds field by field and passes it to the capture handler.
     * The bounds it returns go back through the same conversion to the consumer. For example,
     * Rect(0, 10, 100, 210) goes out as IntBounds(0, 10, 100, 210).
     */
    private suspend fun captureImage(): Any? {
        val area = third as Rect
        val captured = (first as ScrollCaptureHandler).captureImage(
            second as ScrollCaptureSession,
            IntBounds(area.left, area.top, area.right, area.bottom),
        ) as IntBounds
        (fourth as Consumer<Any?>).accept(RectConversions.toAndroidRect(captured))
        return Unit
    }

    /**
     * Handles one sharing command. START collects the upstream into the state holder and suspends
     * until that collection ends. STOP changes nothing, so the last value stays. A reset writes
     * the initial value held in fourth.
     */
    private suspend fun applyShareCommand(value: Any?): Any? {
        val state = third as StateHolder
        when (value as SharingCommand) {
            SharingCommand.START -> (second as Flow<Any?>).collect(state)
            SharingCommand.STOP -> {}
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                val initial = fourth as Float?
                if ((initial as Any?) === FlowSymbols.NO_VALUE) {
                    throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                }
                state.updateState(null, initial)
            }
        }
        return Unit
    }

    /**
     * Starts sharing the upstream into the state holder according to the strategy in first.
     * Eagerly collects at once. Lazily waits for the first subscriber. Any other strategy is
     * driven by commands derived from the subscriber count.
     */
    private suspend fun launchSharing(): Any? {
        val upstream = second as Flow<Any?>
        val state = third as StateHolder
        val started = first as SharingStarted
        if (started === SharingStarted.Eagerly) {
            upstream.collect(state)
            return Unit
        }
        if (started !== SharingStarted.Lazily) {
            // The strategy's commands are computed from the live subscriber count, so each change
            // in the count can yield a new command.
            val commands = LatestTransformFlow(
                CommandBlock(started, null),
                state.subscriptionCount(),
                EmptyCoroutineContext,
                -2,
                BufferOverflow.SUSPEND,
            )
            // Deduplication keeps a repeated command from restarting the collection that is
            // already running.
            val distinctCommands = CoreOps.distinctUntilChanged(
                CoreOps.distinctUntilChanged(FlowOperator(3, commands, SimpleBlock(2, null, 4))),
            )
            // collectLatest cancels the handling of the previous command when a new one arrives.
            // The nested block uses selector 4 with upstream, state and initial value in second,
            // third and fourth, matching applyShareCommand.
            CoroutineOps.collectLatest(distinctCommands, CoroutineBlock(upstream, state, fourth as Float?, null, 4))
            return Unit
        }
        // Lazy start: wait for the first subscriber before collecting.
        FlowOps.first(state.subscriptionCount(), SubscriberPredicate(2, null))
        upstream.collect(state)
        return Unit
    }

    /**
     * Runs one frame callback per iteration with a shared scale holder that the frame action can
     * update. The loop leaves only by returning null or through cancellation or an exception.
     */
    private suspend fun runFrameLoop(value: Any?): Any? {
        val scope = value as CoroutineScope
        val scale = Ref.FloatRef()
        scale.element = 1.0f
        while (true) {
            val onFrame = FrameAction(third as ObservableState, fourth as AnimationTarget, scale, scope, 2)
            // If the context carries a frame override, the loop calls the reject hook and stops
            // with null instead of waiting on the frame clock.
            if (coroutineContext[ContextKeys.FRAME_OVERRIDE] != null) {
                FrameGuards.reject()
                return null
            }
            FrameClocks.of(coroutineContext).awaitFrame(onFrame)
            // A zero scale pauses the loop until the scope reports a frame is needed again.
            if (scale.element == 0.0f) {
                FlowOps.first(SnapshotOps.snapshotFlow(ScopeReader(14, scope)), FramePredicate(2, null))
            }
        }
    }

    /**
     * Under the owner's lock, reuses the cached classifier unless it is null or destroyed, and
     * otherwise gets one within 300 ms. The task in fourth then runs under a 200 ms limit. Either
     * timeout yields null rather than an exception.
     */
    private suspend fun classifyWithTimeout(): Any? {
        val owner = third as ClassifierHolder
        val lock = owner.lock
        lock.lock()
        val classifier: TextClassifier?
        try {
            var current = owner.classifier
            if (current == null || current.isDestroyed) {
                // withTimeoutOrNull returns null when time runs out, so the classifier handed to
                // the timed block may be null.
                current = SnapshotOps.withTimeoutOrNull(300L, ClassifierBlock(owner, null, 1)) as TextClassifier?
            }
            classifier = current
        } finally {
            // Unlocking in finally releases the lock even when the lookup times out, fails or is
            // cancelled.
            lock.unlock(null)
        }
        return SnapshotOps.withTimeoutOrNull(200L, TimedBlock(classifier, fourth as (Any?, Any?) -> Any?, null, 0))
    }

    /**
     * Confirms a previewed profile change only for a task whose key equals the one captured in
     * second; any other key is ignored. A null result skips both the success and error handling
     * but still reaches the refresh step.
     */
    private suspend fun confirmProfileChange(value: Any?): Any? {
        val pending = fourth as ProfileConfirmation
        val viewModel = third as AccessController
        val profileLoaded = viewModel.profileLoaded
        val uiState = viewModel.stateFlow
        val task = value as KeyedTask
        if (task.key != second as String) {
            return Unit
        }
        // Success carries a pair of a version number and a notice text. The version is emitted,
        // the state is updated, and then profileLoaded emits true.
        val result = task.run(RequestBlock(pending, viewModel, task, null, 9)) as Result<Any?>?
        if (result != null) {
            result.onSuccess { confirmed ->
                val pair = confirmed as Pair<*, *>
                val version = (pair.first as Number).toLong()
                val notice = pair.second as String
                viewModel.versionUpdates.emit(version)
                // The compare-and-set loop re-reads the state and retries when another writer
                // changed it between the read and the write, so no concurrent update is
                // overwritten.
                do {
                    val current = uiState.value
                    val state = current as AppUiState
                    val change = pending.change
                } while (!uiState.compareAndSet(current,
                        AppUiState.copy(state, null, false, null, null, null, null, ScreenMode.Today, null, null, null, null, null,
                        false, null, false, null, null, false, null, false, null, false,
                        change is ProfileUpdate && change.profile.profileId == null, null, null, false, null,
                        null, false, null, false, false, null, null, false, UiMessage(notice, null, 6),
                        2143289277, 14)))
                profileLoaded.emit(true)
            }
            val error = result.exceptionOrNull()
            // When the error handler returns true, the error counts as handled and the state is
            // left unchanged.
            if (error != null && !(viewModel.errorHandler.invoke(error) as Boolean)) {
                // A pending-change error stores its message and shows a fixed notice with the same
                // message as its detail, instead of the generic error mapping.
                if (error is PendingChangeException) {
                    do {
                        val current = uiState.value
                        val state = current as AppUiState
                        val message = error.message
                        val detail = error.message
                    } while (!uiState.compareAndSet(current,
                            AppUiState.copy(state, null, false, null, null, null, null, null, null, null, null, null,
                            null, false, null, false, null, null, false, null, false, null, false,
                            false, null, null, false, null, null, false, null, false, false, null,
                            message, true,
                            UiMessage("\u041e\u0436\u0438\u0434\u0430\u0435\u0442 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d\u0438\u044f \u0441\u0435\u0440\u0432\u0435\u0440\u0430",
                            detail, 4), 2147483645, 2)))
                } else {
                    // 409 and 412 mean the server state changed since the preview.
                    val conflict = error is HttpStatusException && (error.code == 409 || error.code == 412)
                    // On a conflict, the profile editor is closed and profileLoaded emits false.
                    // Any other error keeps the editor's open flag and only shows the mapped
                    // message.
                    do {
                        val current = uiState.value
                        val state = current as AppUiState
                    } while (!uiState.compareAndSet(current,
                            AppUiState.copy(state, null, false, null, null, null, null, null, null, null, null, null,
                            null, false, null, false, null, null, false, null, false, null, false,
                            false, null, null, false, null, null, false, null, if (conflict) false else state.profileEditorOpen,
                            false, null, null, false, ErrorMapper.toUiMessage(error), 2147483645, 14)))
                    if (conflict) {
                        profileLoaded.emit(false)
                    }
                }
            }
        }
        // Runs after every outcome, as long as the task is still current. A superseded task
        // neither bumps the refresh counter nor touches the sign-in flag.
        if (task.isCurrent()) {
            viewModel.refreshCount += 1L
            viewModel.signInRequired.invoke(viewModel.hasSession.invoke() as Boolean && !(uiState.value as AppUiState).profileCommandPending)
        }
        return Unit
    }

    /**
     * Loads a preview for the change in second, for the region in fourth. A preview with no
     * confirmation message for a change that is not a creation is applied at once. Otherwise the
     * pending confirmation is stored in the state to await the user.
     */
    private suspend fun previewProfileChange(value: Any?): Any? {
        val access = fourth as RegionAccess
        val change = second as ProfileChange
        val viewModel = third as AccessController
        val uiState = viewModel.stateFlow
        val task = value as KeyedTask
        val result = task.run(RequestBlock(change, viewModel, access, null, 10)) as Result<Any?>?
        if (result != null) {
            result.onSuccess { loaded ->
                val preview = loaded as ProfileChangePreview
                val regionId = access.regionId
                // The confirmation pairs the region id with the change and its preview.
                // confirmProfileChange later reads the change from it.
                val pending = ProfileConfirmation(regionId, change, preview)
                if (preview.confirmationMessage == null && change !is ProfileCreation) {
                    viewModel.applyChange(pending)
                } else {
                    do {
                        val current = uiState.value
                        val state = current as AppUiState
                    } while (!uiState.compareAndSet(current,
                            AppUiState.copy(state, null, false, null, null, null, null, null, null, null, null, null,
                            null, false, null, false, null, null, false, null, false, null, false,
                            false, null, null, false, null, null, false, null, false, false, pending, null,
                            false, null, -1, 29)))
                }
            }
            val error = result.exceptionOrNull()
            // Errors follow the same rules as in confirmProfileChange. Here the sign-in flag is
            // refreshed only on this unhandled-error path, not after a success.
            if (error != null && !(viewModel.errorHandler.invoke(error) as Boolean)) {
                // 409 and 412 mean the server state changed since the preview.
                val conflict = error is HttpStatusException && (error.code == 409 || error.code == 412)
                do {
                    val current = uiState.value
                    val state = current as AppUiState
                } while (!uiState.compareAndSet(current,
                        AppUiState.copy(state, null, false, null, null, null, null, null, null, null, null, null,
                        null, false, null, false, null, null, false, null, false, null, false, false,
                        null, null, false, null, null, false, null, if (conflict) false else state.profileEditorOpen, false, null,
                        null, false, ErrorMapper.toUiMessage(error), Int.MAX_VALUE, 14)))
                if (conflict) {
                    viewModel.profileLoaded.emit(false)
                }
                viewModel.signInRequired.invoke(viewModel.hasSession.invoke() as Boolean && !(uiState.value as AppUiState).profileCommandPending)
            }
        }
        return Unit
    }

    /**
     * Loads routes, commute options and an optional profile for the captured region and key, then
     * writes all three into the UI state in one compare-and-set update.
     */
    private suspend fun loadCommuteOptions(value: Any?): Any? {
        val viewModel = second as AccessController
        val task = value as KeyedTask
        val result = task.run(LoadBlock(viewModel, third as RegionAccess, fourth as String?, null, 3)) as Result<Any?>?
        if (result != null) {
            result.onSuccess { loaded ->
                val triple = loaded as Triple<*, *, *>
                val routes = triple.first as List<*>
                val options = triple.second as CommuteOptions
                val profile = triple.third as CommuteProfile?
                val uiState = viewModel.stateFlow
                do {
                    val current = uiState.value
                } while (!uiState.compareAndSet(current,
                        AppUiState.copy(current as AppUiState, null, false, null, null, null, null, null, null, null, null,
                        null, null, false, null, false, null, null, false, null, false, null, false,
                        false, options, routes, false, null, null, false, profile, true, false, null, null, false, null,
                        1015021565, 31)))
            }
            val error = result.exceptionOrNull()
            // An unhandled load error only replaces the message in the state; previously loaded
            // options and routes are not cleared by this path.
            if (error != null && !(viewModel.errorHandler.invoke(error) as Boolean)) {
                val uiState = viewModel.stateFlow
                do {
                    val current = uiState.value
                } while (!uiState.compareAndSet(current,
                        AppUiState.copy(current as AppUiState, null, false, null, null, null, null, null, null, null, null,
                        null, null, false, null, false, null, null, false, null, false, null, false,
                        false, null, null, false, null, null, false, null, false, false, null, null,
                        false, ErrorMapper.toUiMessage(error), -3, 15)))
            }
        }
        return Unit
    }

    /**
     * Wraps the spec's key and the scope's Job in a keyed task, then runs the block in third only
     * while that task is current. The Job is null when the scope has none.
     */
    private suspend fun startKeyedTask(value: Any?): Any? {
        val scope = value as CoroutineScope
        val job = scope.coroutineContext[Job]
        val spec = second as TaskSpec
        val key = spec.key as String
        val task = KeyedTask(key, TaskCallback(fourth as TaskAction, spec, job, 11))
        if (task.isCurrent()) {
            (third as suspend (Any?) -> Any?).invoke(task)
        }
        return Unit
    }

    /**
     * The mutex is taken before the try block, so cancellation while waiting for it never reaches
     * the unlock. Once it is held, the finally block releases it even if the scoped block fails.
     */
    private suspend fun runLocked(): Any? {
        val lock = third as Mutex
        val controller = fourth as Controller
        lock.lock()
        try {
            ScopeUtils.withScope(LockedBlock(controller, null, 2))
        } finally {
            lock.unlock(null)
        }
        return Unit
    }

    /**
     * Main.immediate runs the block straight away when the caller is already on the main thread,
     * and dispatches to it otherwise.
     */
    private suspend fun runOnMain(value: Any?): Any? {
        CoroutineOps.withContext(
            Dispatchers.Main.immediate,
            DispatchedBlock(second as ViewHost, third as ViewState, value as CoroutineScope, fourth as Controller, null, 2),
        )
        return Unit
    }

    /**
     * Builds a transaction context from the caller's own dispatcher plus a transaction marker and
     * a thread-local element bound to the database's transaction ids. The timed block runs in it,
     * and the result resumes the continuation in third.
     */
    private suspend fun runTransaction(value: Any?): Any? {
        // The double-bang throws when the scope has no interceptor, and the cast fails when the
        // interceptor is not a CoroutineDispatcher.
        val dispatcher = (value as CoroutineScope).coroutineContext[ContinuationInterceptor]!! as CoroutineDispatcher
        val database = second as LocalDatabase
        val transactionContext = dispatcher + TransactionMarker(dispatcher)
        val context = transactionContext + ThreadLocalValue(transactionContext, database.transactionIds)
        val continuation = third as CancellableContinuation<Any?>
        val result = CoroutineOps.withContext(context, fourth as TimedBlock)
        continuation.resumeWith(Result.success(result))
        return Unit
    }

    /**
     * Keeps at most one live run per reference. The new lease replaces the old one atomically, and
     * the previous job is cancelled and joined before the body in fourth starts, so two bodies
     * never overlap.
     */
    private suspend fun runReplacingPrevious(value: Any?): Any? {
        val current = third as AtomicReference<JobValue?>
        val scope = value as CoroutineScope
        val job = scope.coroutineContext.job
        val lease = JobValue(job, (second as (Any?) -> Any?).invoke(scope))
        val previous = current.getAndSet(lease)
        if (previous != null) {
            val previousJob = previous.job
            previousJob.cancel(null)
            previousJob.join()
        }
        try {
            return (fourth as suspend (Any?) -> Any?).invoke(lease.value)
        } finally {
            // Clear the slot only if no newer run has replaced this one.
            while (!current.compareAndSet(lease, null) && current.get() === lease) {
            }
        }
    }

    /**
     * Reads the last stored position for this channel on the IO dispatcher, then collects a
     * polling flow that starts from it. Each event goes to the downstream collector through a
     * forwarding collector that also holds the repository and the same key.
     */
    private suspend fun forwardEvents(value: Any?): Any? {
        val repository = fourth as MobileSessionRepository
        val channel = third as String
        val collector = value as FlowCollector<Any?>
        val key = "events:$channel"
        // The position is null when nothing is stored under the key; that null goes straight to
        // the polling block.
        val since = CoroutineOps.withContext(Dispatchers.IO, EventQueryBlock(repository, key, null, 0)) as Long?
        val events = BlockFlow(EventPollBlock(since, repository.api, channel, null), EmptyCoroutineContext, -2, BufferOverflow.SUSPEND)
        events.collect(ForwardingCollector(collector, repository, key, channel))
        return Unit
    }

    private suspend fun logout(): Any? {
        val coordinator = fourth as LogoutCoordinator
        val api = coordinator.api
        val revoker = coordinator.tokenRevoker
        val store = coordinator.store
        val baseUrl = store.baseUrl() as String
        // A refresh token without a tag counts as absent, which sends the logout down the first
        // branch.
        val refreshToken = store.readRefreshToken()?.takeIf { it.tag != null }?.token
        val tokens = store.getAccessToken()
        // Server-side calls are best effort; local sign-out always runs. Only a UNI-bound refresh
        // token (one with a tag) is revoked at UNI; a password session logs out at the server.
        if (revoker == null || refreshToken == null || !coordinator.canRevoke(baseUrl)) {
            // An access token with an issuer is not sent to the password logout endpoint.
            if (tokens != null && tokens.issuer == null) {
                try {
                    api.post(baseUrl, "api/v1/auth/logout", "{}", tokens)
                } catch (e: Throwable) {
                }
            }
        } else {
            if (tokens != null) {
                // Each server call and revocation has its own try, so one failure does not skip
                // the steps after it.
                try {
                    api.post(baseUrl, "api/v1/auth/uni/android/logout", "{}", tokens)
                } catch (e: Throwable) {
                }
                try {
                    revoker.revokeToken(tokens.accessToken, "access_token")
                } catch (e: Throwable) {
                }
            }
            try {
                revoker.revokeToken(refreshToken, "refresh_token")
            } catch (e: Throwable) {
            }
        }
        (store.holder as AtomicReference<Any?>).set(null)
        (store.cache as AtomicReference<Any?>).set(null)
        (store.storage as AppComponent).clearRefreshToken()
        (store.pending as AppComponent).clearRefreshToken()
        val context = store.source as Context
        PreferenceOps.edit(AuthPreferences.dataStore(context), SimpleBlock(2, null, 2))
        return Unit
    }

    /**
     * Wraps the pointer scope in a press scope and runs a tap-gesture block for each gesture. That
     * block gets the caller's scope and the gesture and release callbacks from fourth and second.
     */
    private suspend fun detectGestures(value: Any?): Any? {
        val pointerScope = third as PointerScope
        val pressScope = PressScope(pointerScope)
        UiHelpers.forEachGesture(
            pointerScope,
            TapGestureBlock(value as CoroutineScope, pressScope, fourth as (Any?, Any?, Any?) -> Any?, second as (Any?) -> Any?, null),
        )
        return Unit
    }

    /**
     * Applies queued updates one at a time while the scope stays active. The target is read before
     * each receive call, which suspends until an update arrives.
     */
    private suspend fun processUpdates(value: Any?): Any? {
        val processor = fourth as UpdateProcessor
        val scope = value as CoroutineScope
        try {
            while (scope.coroutineContext.isActive) {
                val target = processor.target
                val update = processor.queue.receive()
                processor.apply(target, update)
            }
        } finally {
            // Clearing the active job in finally runs on normal exit, cancellation or a failed
            // receive, so the processor no longer refers to this loop.
            processor.activeJob = null
        }
        return Unit
    }

    /**
     * Registers interest in the given tables, syncs the trackers when needed, then forwards
     * invalidations to the collector until collection ends. The finally block undoes the
     * registration on every exit.
     */
    private suspend fun observeTables(value: Any?): Any? {
        val tableIds = third as IntArray
        val tracker = second as TableTracker
        val collector = value as FlowCollector<Any?>
        val counts = tracker.observerCounts
        val lock = counts.lock
        lock.lock()
        val shouldSync: Boolean
        try {
            var added = false
            for (id in tableIds) {
                // Post-increment compares the old count, so only a table going from 0 to 1
                // observer marks a sync. With ids [3, 3], table 3 goes 0 to 1 and sets needsSync,
                // then 1 to 2 and does not.
                if (counts.counts[id]++ == 0L) {
                    counts.needsSync = true
                    added = true
                }
            }
            shouldSync = added || counts.needsSync || counts.forceSync
        } finally {
            lock.unlock()
        }
        // The sync runs after the lock is released, in the database's transaction context.
        if (shouldSync) {
            val context = TransactionContexts.of(tracker.database) as CoroutineContext
            CoroutineOps.withContext(context, InvalidationBlock(tracker, null, 18))
        }
        try {
            val lastSeen = Ref.ObjectRef<Any?>()
            tracker.invalidations.collect(ForwardingCollector(lastSeen, collector, fourth as Array<String>, tableIds))
            // Reaching this line means the invalidation stream ended, and it is turned into an
            // abort.
            throw AbortFlowException(0)
        } finally {
            // Release the observer counts taken above.
            val releaseCounts = tracker.observerCounts
            val releaseLock = releaseCounts.lock
            releaseLock.lock()
            try {
                for (id in tableIds) {
                    // Mirrors the increment. In the [3, 3] example, the count goes 2 to 1 without
                    // a sync and 1 to 0 with one, as the table loses its last observer.
                    if (releaseCounts.counts[id]-- == 1L) {
                        releaseCounts.needsSync = true
                    }
                }
            } finally {
                releaseLock.unlock()
            }
        }
    }

    /**
     * Snapshots the session's progress into the optional holder, then renders in the session's
     * context with the caller's frame clock. The listener is removed from the host's registry in
     * finally, even on cancellation.
     */
    private suspend fun render(): Any? {
        val listener = fourth as StateListener
        val host = third as LifecycleHost
        val session = second as RenderSession
        val progress = (first as Ref.ObjectRef<*>).element as ProgressHolder?
        if (progress != null) {
            progress.snapshot = ScopeUtils.snapshotOf(session.progress)
        }
        try {
            val block = RenderBlock(session, null)
            val clock = FrameClocks.of(coroutineContext)
            CoroutineOps.withContext(session.context, ScopedBlock(session, block, clock, null, 8))
        } finally {
            host.registry().remove(listener)
        }
        return Unit
    }

    /**
     * Awaits the worker's foreground details, which must be non-null, then submits the
     * notification update on the serial executor. A finished future's result returns at once;
     * otherwise the coroutine suspends until the future completes.
     */
    private suspend fun updateForeground(): Any? {
        val workerClassName = (second as WorkDefinition).workerClassName
        val worker = first as BackgroundWorker
        val info = FutureOps.await(worker.foregroundInfoAsync(), worker) as ForegroundDetails?
        if (info == null) {
            throw IllegalStateException("Worker was marked important ($workerClassName) but did not provide ForegroundInfo")
        }
        WorkLogger.get().debug(ForegroundRunnerLog.TAG, "Updating notification for $workerClassName")
        val runner = third as ForegroundRunner
        val context = fourth as Context
        val workId: UUID = worker.params.id
        val executor = runner.executors.serialExecutor as OrderedExecutor
        val future = ExecutorFutures.submit(ExecutorCall(0, executor, ForegroundUpdate(runner, workId, info, context, 5)))
        val state = future.state
        if (state.isDone()) {
            try {
                // An ExecutionException is unwrapped, so the caller sees the original failure.
                return FutureState.getDone(future)
            } catch (e: ExecutionException) {
                throw e.cause!!
            }
        }
        // The done listener resumes the continuation with the future's outcome, and cancelling the
        // coroutine cancels the future.
        return suspendCancellableCoroutine<Any?> { continuation ->
            state.addListener(ResumeOnDone(future, continuation, 6), DirectRunner.INSTANCE)
            continuation.invokeOnCancellation(CancelFutureHandler(17, future))
        }
    }
}
