// Facades for the library cases of the merged CoroutineBlock that nothing in the app constructs
// (dead cases: 0, 1, 3-7, 12-15, 18-22). Each name is the one the code
// uses; where a public library member does the job it is handed on to, and the merged
// lambda classes of libraries the build does not hold (WorkManager, Room's invalidation tracker,
// Compose internals) are declared with the members those cases read and throw when run. Not app code.
package unnamed

import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.State
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntRect
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import androidx.compose.foundation.gestures.forEachGesture
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.collectLatest

/**
 * Every member that calls this throws UnsupportedOperationException when run, where the library
 * piece it imitates would do its work; nothing here catches it, so the failure reaches the caller.
 */
private fun notInBuild(piece: String): Nothing = throw UnsupportedOperationException("$piece is not in the build")

/** The merged suspend lambdas of the dead cases (library bodies the build does not hold). */
open class LibraryBlock(private val name: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = notInBuild(name)
}

class ScopedBlock(vararg parts: Any?) : LibraryBlock("ScopedBlock")
class LockedBlock(vararg parts: Any?) : LibraryBlock("LockedBlock")
class DispatchedBlock(vararg parts: Any?) : LibraryBlock("DispatchedBlock")
class TimedBlock(vararg parts: Any?) : LibraryBlock("TimedBlock")
class ClassifierBlock(vararg parts: Any?) : LibraryBlock("ClassifierBlock")
class InvalidationBlock(vararg parts: Any?) : LibraryBlock("InvalidationBlock")
class RenderBlock(vararg parts: Any?) : LibraryBlock("RenderBlock")
class CommandBlock(vararg parts: Any?) : LibraryBlock("CommandBlock")

// case 0
class LaunchRequest
class LaunchHandler
class LaunchTarget

/** kotlinx.coroutines' coroutineScope; snapshotOf keeps the value as read. */
object ScopeUtils {
    @JvmStatic suspend fun withScope(block: suspend (CoroutineScope) -> Any?): Any? = coroutineScope { block(this) }
    @JvmStatic fun snapshotOf(value: Any?): Any? = value
}

// case 1: Compose's animated value
typealias ObservableState = State<Any?>
class TransitionSpec
class AnimatedValue {
    val targetState: State<Any?> get() = notInBuild("AnimatedValue")
    suspend fun animateTo(target: Any?, spec: TransitionSpec): Unit = notInBuild("AnimatedValue")
    fun currentValue(): Any? = notInBuild("AnimatedValue")
}

// case 3: Compose's scroll capture
typealias IntBounds = IntRect
class ScrollCaptureHandler {
    suspend fun captureImage(session: ScrollCaptureSession, bounds: IntRect): Any? = notInBuild("ScrollCaptureHandler")
}
object RectConversions {
    @JvmStatic fun toAndroidRect(rect: IntRect): android.graphics.Rect = rect.toAndroidRect()
}

// cases 4/5: kotlinx.coroutines' shareIn/stateIn
/** The shared state (CoroutineBlock imports it as StateHolder; StateHolder.java is another class). */
typealias SharedStateFlow = UiStateFlow<Any?>
fun UiStateFlow<*>.subscriptionCount(): StateFlow<Int> = subscriptionCount
object FlowSymbols {
    /**
     * A fresh plain object rather than kotlinx.coroutines' internal NO_VALUE symbol, so an
     * identity check against a value that library produces never matches it.
     */
    @JvmField val NO_VALUE: Any = Any()
}
@Suppress("FunctionName")
fun LatestTransformFlow(transform: Any?, flow: Flow<*>, context: CoroutineContext, capacity: Int, overflow: kotlinx.coroutines.channels.BufferOverflow): Flow<Any?> =
    notInBuild("LatestTransformFlow")
class FlowOperator(kind: Int, flow: Flow<Any?>, block: Any?) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>): Unit = notInBuild("FlowOperator")
}
object CoreOps {
    @JvmStatic fun distinctUntilChanged(flow: Flow<Any?>): Flow<Any?> = flow.distinctUntilChanged()
}
object CoroutineOps {
    @JvmStatic suspend fun collectLatest(flow: Flow<Any?>, block: suspend (Any?) -> Any?) =
        flow.collectLatest { block(it) }
    @JvmStatic suspend fun withContext(context: CoroutineContext, block: suspend (CoroutineScope) -> Any?): Any? =
        kotlinx.coroutines.withContext(context) { block(this) }
}
object FlowOps {
    @JvmStatic suspend fun first(flow: Flow<Any?>, predicate: suspend (Any?) -> Boolean): Any? = flow.first(predicate)
}
class SubscriberPredicate(arity: Int, completion: Any?) : suspend (Any?) -> Boolean {
    override suspend fun invoke(count: Any?): Boolean = (count as Int) > 0
}

// case 6: a frame loop on Compose's frame clock
class AnimationTarget
class FrameAction(vararg parts: Any?) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long): Unit = notInBuild("FrameAction")
}
class FramePredicate(vararg parts: Any?) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean = notInBuild("FramePredicate")
}
class ScopeReader(vararg parts: Any?) : () -> Any? {
    override fun invoke(): Any? = notInBuild("ScopeReader")
}
object ContextKeys {
    /**
     * A key made here that matches no library key, so a context lookup with it finds an element
     * only if code has added one under this very object.
     */
    @JvmField val FRAME_OVERRIDE: CoroutineContext.Key<CoroutineContext.Element> = object : CoroutineContext.Key<CoroutineContext.Element> {}
}
object FrameGuards {
    @JvmStatic fun reject() {}
}
object FrameClocks {
    @OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)
    @JvmStatic fun of(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock
}
suspend fun MonotonicFrameClock.awaitFrame(onFrame: (Long) -> Unit) = withFrameNanos { onFrame(it) }
object SnapshotOps {
    @JvmStatic fun snapshotFlow(block: () -> Any?): Flow<Any?> = androidx.compose.runtime.snapshotFlow(block)
    @JvmStatic suspend fun withTimeoutOrNull(millis: Long, block: suspend (CoroutineScope) -> Any?): Any? =
        kotlinx.coroutines.withTimeoutOrNull(millis) { block(this) }
}

// case 7: the text classifier
class ClassifierHolder {
    @JvmField val lock = Mutex()
    @JvmField var classifier: TextClassifier? = null
}

// cases 12/13
class Controller
class ViewHost
class ViewState {
    // LambdaFlowCollector state 2: the pressed, hovered and focused flags of Compose's debug indication
    @JvmField var primaryActive = false
    @JvmField var secondaryActive = false
    @JvmField var tertiaryActive = false
}

// case 14: Room's transaction context
class LocalDatabase {
    @JvmField val transactionIds = ThreadLocal<Int>()
}
class TransactionMarker(val dispatcher: ContinuationInterceptor) : AbstractCoroutineContextElement(TransactionMarker) {
    companion object Key : CoroutineContext.Key<TransactionMarker>
}
@Suppress("FunctionName")
fun ThreadLocalValue(value: Any?, local: ThreadLocal<Int>): CoroutineContext.Element =
    (local as ThreadLocal<Any?>).asContextElement(value)

// case 15
class JobValue(@JvmField val job: Job, @JvmField val value: Any?)

// case 18: Compose's tap gestures
typealias PointerScope = PointerInputScope
class PressScope(scope: PointerInputScope)
class TapGestureBlock(vararg parts: Any?) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope): Unit = notInBuild("TapGestureBlock")
}
object UiHelpers {
    /** The filled check-circle icon, built on first use (ContentLambda case 2). */
    @JvmField var checkCircleIcon: androidx.compose.ui.graphics.vector.ImageVector? = null

    @JvmStatic fun paddingValues(modifier: androidx.compose.ui.Modifier, values: androidx.compose.foundation.layout.PaddingValues) =
        modifier.then(androidx.compose.ui.Modifier.padding(values))
    @JvmStatic fun padding(modifier: androidx.compose.ui.Modifier, all: Float) = FilterUtils.padding(modifier, all)
    @JvmStatic fun paddingSymmetric(modifier: androidx.compose.ui.Modifier, horizontal: Float, vertical: Float) =
        FilterUtils.paddingSymmetric(modifier, horizontal, vertical)
    @JvmStatic fun paddingSides(modifier: androidx.compose.ui.Modifier, start: Float, top: Float, end: Float, bottom: Float, default: Int) =
        ModifierExtensions.padding(modifier, start, top, end, bottom, default)
    @JvmStatic fun materialize(composer: androidx.compose.runtime.Composer, modifier: androidx.compose.ui.Modifier) =
        FilterUtils.materialize(composer, modifier)

    @Suppress("DEPRECATION")
    @JvmStatic suspend fun forEachGesture(scope: PointerInputScope, block: suspend (PointerInputScope) -> Unit) =
        scope.forEachGesture { block(this) }
}

// case 19
class UpdateProcessor {
    @JvmField var target: Any? = null
    @JvmField val queue = Channel<Any?>()
    @JvmField var activeJob: Job? = null
    fun apply(target: Any?, update: Any?): Unit = notInBuild("UpdateProcessor")
}

// case 20: Room's invalidation tracker
class ObserverCounts {
    @JvmField val lock = ReentrantLock()
    /**
     * A fixed empty array, so any index into it fails, whereas Room's invalidation tracker sizes
     * its observer counts to the number of tables it tracks.
     */
    @JvmField val counts = LongArray(0)
    @JvmField var needsSync = false
    @JvmField var forceSync = false
}
class TableTracker {
    @JvmField val observerCounts = ObserverCounts()
    @JvmField val database: Any? = null
    val invalidations: Flow<Any?> get() = notInBuild("TableTracker")
}
object TransactionContexts {
    @JvmStatic fun of(database: Any?): Any? = notInBuild("TransactionContexts")
}
/**
 * The owner argument is dropped, whereas kotlinx.coroutines' own AbortFlowException keeps it so
 * that a collector can tell its own abort from one thrown for another collector.
 */
class AbortFlowException(owner: Any?) : kotlinx.coroutines.CancellationException("Flow was aborted, no more elements needed")

// case 21: a Compose render session
class StateListener
class LifecycleHost {
    fun registry(): MutableList<Any?> = notInBuild("LifecycleHost")
}
class ProgressHolder {
    @JvmField var snapshot: Any? = null
}
class RenderSession {
    @JvmField val progress: Any? = null
    @JvmField val context: CoroutineContext = kotlin.coroutines.EmptyCoroutineContext
}

// default case: WorkManager's foreground update
class WorkDefinition(@JvmField val workerClassName: String)
class WorkParameters(@JvmField val id: UUID)
class BackgroundWorker(@JvmField val params: WorkParameters) {
    fun foregroundInfoAsync(): Any? = notInBuild("WorkManager")
}
class ForegroundDetails
object WorkLogger {
    /**
     * Builds a new WorkLog on every call, unlike WorkManager's Logger.get(), which hands back one
     * shared instance.
     */
    @JvmStatic fun get(): WorkLog = WorkLog()
}
object ForegroundRunnerLog {
    const val TAG = "WMFgUpdater"
}
class OrderedExecutor : Executor {
    override fun execute(command: Runnable): Unit = notInBuild("WorkManager")
}
class WorkExecutors(@JvmField val serialExecutor: Any?)
class ForegroundRunner(@JvmField val executors: WorkExecutors)
class FutureListeners {
    fun isDone(): Boolean = notInBuild("WorkManager")
    fun addListener(listener: Runnable, executor: Executor): Unit = notInBuild("WorkManager")
}
class WorkFuture {
    val state: FutureListeners get() = notInBuild("WorkManager")
}
object FutureOps {
    @JvmStatic suspend fun await(future: Any?, owner: Any?): Any? = notInBuild("WorkManager")
}
object ExecutorFutures {
    @JvmStatic fun submit(call: ExecutorCall): WorkFuture = notInBuild("WorkManager")
}
object FutureState {
    @JvmStatic fun getDone(future: WorkFuture): Any? = notInBuild("WorkManager")
}
class ExecutorCall(vararg parts: Any?)
class ForegroundUpdate(vararg parts: Any?)
class ResumeOnDone(vararg parts: Any?) : Runnable {
    override fun run(): Unit = notInBuild("WorkManager")
}
object DirectRunner {
    @JvmField val INSTANCE: Executor = Executor { it.run() }
}
class CancelFutureHandler(vararg parts: Any?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?): Unit = notInBuild("WorkManager")
}

// case 17 (the app's logout): DataStore's Preferences edit
object PreferenceOps {
    @JvmStatic suspend fun edit(store: androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>, block: suspend (Any?) -> Any?) =
        store.edit { block(it) }
}

// StopBoardLoader.kt's library helpers (launchForLatest, Lifecycle.repeatWhileInState): their
// merged lambda and observer classes
class ItemHandler
class ChannelItemTask(vararg parts: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = notInBuild("ChannelItemTask")
}
class RepeatingObserver(vararg parts: Any?) : androidx.lifecycle.LifecycleEventObserver {
    override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: androidx.lifecycle.Lifecycle.Event): Unit =
        notInBuild("RepeatingObserver")
}
