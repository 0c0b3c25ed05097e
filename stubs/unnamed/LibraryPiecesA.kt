// Library facades, not app code: names that library pieces compiled into the app use and nothing
// else in the tree declares (LibraryPiecesB.kt holds those of the other pieces). Nothing in the app
// runs these pieces; each name hands on to the real library member it stands for, or, where the
// library keeps the piece internal, holds the same state the library does.
package unnamed

import android.text.Layout
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import androidx.compose.ui.MotionDurationScale
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.bind.ArrayTypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonWriter
import java.io.Closeable
import java.io.File
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

// ---- Compose runtime: SnapshotIdSet (internal), as BitSetIterator walks it ----

/** SnapshotIdSet(upperSet, lowerBound, lowerSet, belowBound). */
class BitmaskSource(
    @JvmField val high: Long,
    @JvmField val BaseOffset: Long,
    @JvmField val low: Long,
    @JvmField val bits: LongArray?,
)

// ---- Material3 tooltip: scope.launch { state.show(priority) } (DispatchSuspendAction) ----

/** The tooltip's state, as ActionTask (case 7) hands it on; `c` = TooltipState.show. */
@OptIn(ExperimentalMaterial3Api::class)
class ScreenTarget(@JvmField val state: TooltipState) {
    suspend fun c(priority: MutatePriority) = state.show(priority)
}

typealias sv2 = ScreenTarget
typealias hh1 = MutatePriority

// ---- kotlinx.coroutines ----

/** A suspend operation DelegatingJob awaits. */
fun interface ContextOperator {
    suspend fun execute(): Any?
}

/** FallbackResolver's marker for "no value" and the values it picks from. */
class Choice(private val name: String) {
    override fun toString() = name
}

// ---- Compose UI text: TextLayout (internal) as HorizontalPositionCache reads it ----

/** TextLayout: f = its android Layout; f(line) = getLineEnd; i/j = primary/secondary horizontal. */
class et2(@JvmField val f: Layout) {
    fun f(line: Int): Int = f.getLineEnd(line)
    fun i(offset: Int, upstream: Boolean): Float = f.getPrimaryHorizontal(offset)
    fun j(offset: Int, upstream: Boolean): Float = f.getSecondaryHorizontal(offset)
}

/** LayoutCompat.getLineForOffset(layout, offset, upstream): upstream takes the previous line at its end. */
fun ys0.E(layout: Layout, offset: Int, upstream: Boolean): Int {
    val line = layout.getLineForOffset(offset)
    return if (upstream && line > 0 && offset == layout.getLineStart(line)) line - 1 else line
}

typealias ht = ScrollScope

/** ScrollScope.scrollBy. */
fun ScrollScope.h(delta: Float): Float = scrollBy(delta)

// ---- Compose animation ----

/** A holder of the Animatable FloatSamplingTask animates. */
class ProgressScope(@JvmField val animatable: Animatable<Float, AnimationVector1D>)

/** What FloatSamplingTask steps once a frame, with the duration scale. */
fun interface FrameTarget {
    fun onFrame(frameTimeNanos: Long, durationScale: Float)
}

/** The onFrame lambda handed to withFrameNanos. */
class FrameStep(private val target: FrameTarget, private val durationScale: Float) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) = target.onFrame(frameTimeNanos, durationScale)
}

/** animation-core's internal CoroutineContext.durationScale. */
val CoroutineContext.durationScale: Float
    get() {
        val scale = this[MotionDurationScale]?.scaleFactor ?: 1f
        check(scale >= 0f)
        return scale
    }

/** MapPointUpdater's receiver: a packed Offset goes to the point's Animatable. */
class MapViewModel(@JvmField val geoPoint: Animatable<Offset, AnimationVector2D>)

suspend fun Animatable<Offset, AnimationVector2D>.updateMapPoint(packed: Long) = snapTo(Offset(packed))

// ---- GatedFlowCollector's unknown library types ----

interface q52
interface hw2

/** A source whose value `b` the collector hands to its action. */
interface q02 : hw2 {
    fun b(): Any?
}

// ---- Compose UI focus ----

/** Compose's FocusStateImpl under its minified name (SwitchActionLambda calls it ActivationState); b = isFocused. */
enum class ei0 {
    Active, ActiveParent, Captured, Inactive;

    fun b(): Boolean = this == Active || this == Captured
}

// ---- Compose animation: CubicBezierEasing ----

/** CubicBezierEasing(a, b, c, d). */
class CubicCurve(a: Float, b: Float, c: Float, d: Float) : Easing by CubicBezierEasing(a, b, c, d)

// ---- kotlinx.coroutines: ExecutorCoroutineDispatcherImpl (ExecutorDispatcher) ----

/** ExecutorCoroutineDispatcher: a dispatcher that can be closed. */
abstract class BaseDispatcher : CoroutineDispatcher(), Closeable

/** Delay: scheduleTask = invokeOnTimeout, scheduleResume = scheduleResumeAfterDelay. */
interface Delay {
    fun scheduleTask(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle
    fun scheduleResume(timeMillis: Long, continuation: CancellableContinuation)
}

/** CancellableContinuation<Unit>, with its context as a field. */
class CancellableContinuation(@JvmField val real: kotlinx.coroutines.CancellableContinuation<Unit>) {
    @JvmField val context: CoroutineContext = real.context

    fun invokeOnCancellation(handler: CancelHandler) = real.invokeOnCancellation(handler)
}

/** ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy, where the platform has it. */
object ExecutorReflection {
    @JvmField val removeOnCancelPolicy: Method? =
        runCatching { ScheduledThreadPoolExecutor::class.java.getMethod("setRemoveOnCancelPolicy", Boolean::class.javaPrimitiveType) }.getOrNull()
}

/** DisposableFutureHandle: disposing cancels the future. */
class FutureHandle(private val future: Future<*>) : DisposableHandle {
    override fun dispose() {
        future.cancel(false)
    }
}

/** CancelFutureOnCancel: the continuation's cancellation cancels the future. */
class CancelHandler(private val kind: Int, private val future: Future<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        future.cancel(false)
    }
}

/** ResumeUndispatchedRunnable: resumes the continuation on the dispatcher's thread without dispatching again. */
class ScheduledTask(private val dispatcher: CoroutineDispatcher, private val continuation: CancellableContinuation, private val kind: Int) : Runnable {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun run() = with(continuation.real) { dispatcher.resumeUndispatched(Unit) }
}

/** DefaultExecutor: delayed tasks run on one daemon thread. */
object DefaultExecutors {
    private val timer by lazy {
        Executors.newSingleThreadScheduledExecutor { Thread(it, "kotlinx.coroutines.DefaultExecutor").apply { isDaemon = true } }
    }

    @JvmField val instance: Delay = object : Delay {
        override fun scheduleTask(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
            FutureHandle(timer.schedule(block, timeMillis, TimeUnit.MILLISECONDS))

        override fun scheduleResume(timeMillis: Long, continuation: CancellableContinuation) {
            val future = timer.schedule({ continuation.real.resume(Unit) }, timeMillis, TimeUnit.MILLISECONDS)
            continuation.invokeOnCancellation(CancelHandler(0, future))
        }
    }
}

// ---- kotlinx.coroutines: AbstractSharedFlow's slots and subscription count (ObjectPool) ----

/** AbstractSharedFlowSlot: tryAcquire = allocateLocked, takeWaiters = freeLocked. */
abstract class Slot {
    abstract fun tryAcquire(pool: ObjectPool): Boolean
    abstract fun takeWaiters(pool: ObjectPool): Array<Continuation<Unit>?>
}

/** SubscriptionCountStateFlow: a shared flow of the count; seed = its first value, adjust = increment. */
class SubscriptionCount(replay: Int, bufferCapacity: Int, overflow: BufferOverflow) {
    private val flow = MutableSharedFlow<Int>(replay, bufferCapacity - replay, overflow)

    fun seed(count: Int) = flow.tryEmit(count)

    fun adjust(delta: Int) = synchronized(this) { flow.tryEmit(flow.replayCache.last() + delta) }
}

// ---- Unplaced suspend functions of the frames ErrorContinuation and LoadContinuation ----

/** The suspend function ErrorContinuation is the frame of (a flow helper keeping its cause). Its
 * states are not in the app: re-entered, it ends with the value the frame was resumed with. */
object FailureHandler {
    @JvmStatic fun handle(collector: Any?, action: Any?, cause: Any?, frame: ErrorContinuation): Any? = frame.result
}

/** The same for LoadContinuation's `load`, and the values that frame keeps. */
class SessionLoader {
    companion object {
        @JvmStatic fun load(owner: SessionLoader, argument: Any?, frame: LoadContinuation): Any? = frame.pendingArg
    }
}

interface LoadRequest

// ---- javac switch maps of enums whose library is not identified ----

enum class VerticalDirection { TOP_DOWN, BOTTOM_UP }

// ---- AndroidX DataStore ----

// ---- kotlin.io ----

/** FileTreeWalk.WalkState (private in the library): the directory a walk step is at. */
abstract class StoreBase(@JvmField val root: File)

// ---- okio internals (BufferUtil is okio's -Buffer.kt; Options keeps its trie internal) ----

/** okio.Options: its trie (g). */
class fo1(@JvmField val g: IntArray)

// ---- kotlinx.serialization (FloatArraySerializer) ----

/**
 * kotlinx.serialization's PrimitiveArraySerializer (its members are internal to the library), as
 * FloatArraySerializer overrides it: the array's descriptor and the hooks of a collection serializer.
 */
@OptIn(InternalSerializationApi::class)
abstract class PrimitiveArraySerializer(elementSerializer: KSerializer<*>) {
    @JvmField val descriptor: SerialDescriptor =
        buildSerialDescriptor(elementSerializer.descriptor.serialName + "Array", StructureKind.LIST) {
            element("0", elementSerializer.descriptor)
        }

    abstract fun empty(): Any
    abstract fun sizeOf(values: Any): Int
    abstract fun toBuilder(values: Any): Any
    abstract fun readElement(decoder: CompositeDecoder, index: Int, builder: Any)
    abstract fun writeValues(encoder: CompositeEncoder, values: Any, size: Int)
}

/** FloatArrayBuilder: the elements so far (data, count), grown to at least double. */
class FloatArrayBuilder : PrimitiveArrayBuilder() {
    @JvmField var data: FloatArray = FloatArray(0)
    @JvmField var count: Int = 0

    override fun build(): Any = data.copyOf(count)

    override fun ensureCapacity(requiredCapacity: Int) {
        if (data.size < requiredCapacity) data = data.copyOf(maxOf(requiredCapacity, data.size * 2))
    }

    override fun getCount(): Int = count
}

/** The streaming (JSON) encoder, an AbstractEncoder: encodeElement then the value. */
@OptIn(ExperimentalSerializationApi::class)
abstract class StreamingCompositeEncoder : AbstractEncoder()

// ---- Gson (MultiKindTypeAdapter merges ArrayTypeAdapter, CollectionTypeAdapterFactory.Adapter and
// the type hierarchy adapter) ----

/** TypeAdapterRuntimeTypeWrapper: writes with the adapter of the value's runtime type where that is more specific. */
class ElementTypeAdapter(private val gson: Gson, @JvmField val adapter: TypeAdapter<Any?>, private val type: Type) {
    fun write(writer: JsonWriter, value: Any?) {
        val runtimeType = if (value != null && (type is Class<*> || type is TypeVariable<*>)) value.javaClass else type
        @Suppress("UNCHECKED_CAST")
        val chosen = if (runtimeType != type) gson.getAdapter(TypeToken.get(runtimeType)) as TypeAdapter<Any?> else adapter
        chosen.write(writer, value)
    }
}

/** The factory of a type hierarchy adapter: the adapter it wraps. */
class HierarchyAdapterFactory(@JvmField val typeAdapter: TypeAdapter<Any?>)

/** The merged TypeAdapterFactory class; kind 0 is ArrayTypeAdapter.FACTORY. */
class FactoryHolder(private val kind: Int) : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? = ArrayTypeAdapter.FACTORY.create(gson, type)
}

// ---- AndroidX lifecycle: Lifecycling (ObserverAdapterResolver) ----

/** ClassesInfoCache: which classes have annotated lifecycle methods. */
object CallbackInfoCache {
    @JvmField val hasLifecycleMethods = HashMap<Class<*>, Boolean>()

    @Suppress("DEPRECATION")
    fun createInfo(klass: Class<*>, declaredMethods: Array<Method>?) {
        hasLifecycleMethods[klass] = declaredMethods.orEmpty().any { it.getAnnotation(OnLifecycleEvent::class.java) != null }
    }
}

/** StringsKt.replace. */
object Strings {
    @JvmStatic fun replace(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)
}

/** CollectionsKt.listOf. */
object Lists {
    @JvmStatic fun <T> listOf(element: T): List<T> = kotlin.collections.listOf(element)
}

// ---- Compose foundation: Arrangement.Horizontal (NestedFlingHandler) ----

/** LayoutDirection. */
enum class ScrollSource { Ltr, Rtl }
