// Facades for the library classes merged into TransitDataSource that nothing in the app runs (its
// dead library variants). Each name is the one the code uses.
// Where the library is on the class path and its member is public, the facade hands on to it; where
// the library keeps the piece internal or is not on the class path (WorkManager, navigationevent,
// MapLibre), the declaration stands in for that library's type and names only what the dead code
// touches. Not app code.
package unnamed

import android.os.Handler
import androidx.lifecycle.ViewModelProvider
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import okio.sink
import okio.source

// ---- the app's own interfaces under their minified names ----

typealias vq1 = StopBoardService
typealias n23 = MapRepository

// ---- throw and message helpers (kotlin's check/require) ----

/**
 * kotlin's checkNotNull/require failures (static); an instance is the alignment lambda of a spaced
 * Arrangement (ComposeContentLambda: `new he(space, new f(2))`).
 */
class f(@JvmField val kind: Int) {
    companion object {
        /** check failed: IllegalStateException. */
        @JvmStatic fun r(message: String): Nothing = throw IllegalStateException(message)

        /** Preconditions.checkArgument failed: IllegalArgumentException. */
        @JvmStatic fun o(message: String): Nothing = throw IllegalArgumentException(message)

        /** require failed: IllegalArgumentException. */
        @JvmStatic fun f(message: String): Nothing = throw IllegalArgumentException(message)
    }
}

/** String building and the failure of a null check. */
object co1 {
    /** The exception checkNotNull throws. */
    @JvmStatic fun f(message: String): Throwable = IllegalStateException(message)

    /** [prefix] followed by [value]. */
    @JvmStatic fun j(value: Int, prefix: String): String = prefix + value

    /** Sets the key hash on the current node, then the node check (ScreenFacades.kt). */
    @JvmStatic
    fun v(hash: Int, composer: ol0, setter: jb, composer2: ol0, update: k5) {
        setNode(setter, composer, hash)
        updateNode(composer2, update)
    }

    /** The hash step of a data class's hashCode for a Color field; a Color's text after [builder], then [suffix]. */
    @JvmStatic fun d(hash: Int, multiplier: Int, value: Long): Int = (hash + value.hashCode()) * multiplier
    @JvmStatic fun w(value: Long, builder: StringBuilder, suffix: String) {
        builder.append(androidx.compose.ui.graphics.Color(value.toULong()).toString()).append(suffix)
    }
}

// ---- Compose animation-core: VectorizedFloatAnimationSpec, VectorizedFloatDecaySpec (variant 13) ----

/** VectorizedFiniteAnimationSpec: getDurationNanos (b), getVelocityFromNanos (i), getValueFromNanos (n), getEndVelocity (o). */
interface pf {
    fun b(initialValues: kc, targetValues: kc, initialVelocities: kc): Long
    fun i(duration: Long, initialValues: kc, targetValues: kc, initialVelocities: kc): kc
    fun n(duration: Long, initialValues: kc, targetValues: kc, initialVelocities: kc): kc
    fun o(initialValues: kc, targetValues: kc, initialVelocities: kc): kc
}

/** AnimationVector (its get/set/newVector are internal to the library): get (a), size (b), newVector (c), set (e). */
interface kc {
    fun a(index: Int): Float
    fun b(): Int
    fun c(): kc
    fun e(value: Float, index: Int)
}

/** FloatAnimationSpec: getValueFromNanos (b), getVelocityFromNanos (c), getDurationNanos (d), getEndVelocity (e). */
interface if0 {
    fun b(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float
    fun c(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float
    fun d(initialValue: Float, targetValue: Float, initialVelocity: Float): Long
    fun e(initialValue: Float, targetValue: Float, initialVelocity: Float): Float
}

/** Animations (one spec for every dimension, `s`) and, in the decay spec, its FlingCalculator (`g`). */
class oc1(val variant: Int, val value: Any?) {
    @JvmField var g: Any? = null

    fun s(index: Int): if0 = value as if0
}

/** FlingCalculator: flingInfo (a) for an initial velocity. */
interface ef0 {
    fun a(velocity: Float): FlingInfo

    /** FlingCalculator.FlingInfo: initialVelocity (a), distance (b), duration in ms (c). */
    class FlingInfo(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Long)
}

/** AndroidFlingSpline (internal to the library): deriveMotion (a). */
object p7 {
    /** AndroidFlingSpline.FlingResult: distanceCoefficient (a), velocityCoefficient (b). */
    class FlingResult(@JvmField val a: Float, @JvmField val b: Float)

    @JvmStatic fun a(time: Float): FlingResult {
        // Stands in for the library's spline table (internal to it): a cubic ease-out and its slope.
        val t = time.coerceIn(0f, 1f)
        val rest = 1f - t
        return FlingResult(1f - rest * rest * rest, 3f * rest * rest)
    }
}

// ---- emoji2: MetadataRepo built from its flatbuffer metadata (variant 6) ----

/** The flatbuffer Table of emoji2's MetadataList / MetadataItem: __offset (a), bb_pos (f_2), bb (i). */
open class dd1 {
    @JvmField var f_2: Int = 0
    @JvmField var i: Any? = null

    /** The position of field [vtableOffset] relative to the table, or 0 when it is absent. */
    fun a(vtableOffset: Int): Int {
        val bb = i as ByteBuffer
        val vtable = f_2 - bb.getInt(f_2)
        return if (vtableOffset < bb.getShort(vtable)) bb.getShort(vtable + vtableOffset).toInt() else 0
    }
}

/** TypefaceEmojiRasterizer: the metadata item at [index] of the repo's list (b). */
class ny2(private val repo: TransitDataSource, private val index: Int) {
    fun b(): dd1 {
        val list = repo.primary as dd1
        val bb = list.i as ByteBuffer
        val fieldPos = list.a(6) + list.f_2
        val vectorPos = bb.getInt(fieldPos) + fieldPos
        val itemPos = vectorPos + 4 + index * 4
        return dd1().apply {
            i = bb
            f_2 = bb.getInt(itemPos) + itemPos
        }
    }

    /** The item's code point at [index]. */
    fun codepointAt(index: Int): Int {
        val item = b()
        val bb = item.i as ByteBuffer
        val fieldPos = item.a(16) + item.f_2
        val vectorPos = bb.getInt(fieldPos) + fieldPos
        return bb.getInt(vectorPos + 4 + index * 4)
    }
}

/** MetadataRepo.Node (package-private in emoji2): put (a) files an item under its code points. */
class ed1(defaultChildrenSize: Int) {
    private val children = HashMap<Int, ed1>(defaultChildrenSize)
    var data: ny2? = null

    fun a(item: ny2, start: Int, end: Int) {
        val node = children.getOrPut(item.codepointAt(start)) { ed1(1) }
        if (end > start) node.a(item, start + 1, end) else node.data = item
    }
}

// ---- okio: java.net.Socket as an okio socket (variant 3) ----

/** okio's Socket: source (j) and sink (p). */
interface eh2 {
    fun j(): okio.Source
    fun p(): okio.Sink
}

/** The socket's sink: okio's Socket.sink(). */
class p20(owner: TransitDataSource) : okio.Sink by (owner.primary as java.net.Socket).sink()

/** The socket's source: okio's Socket.source(). */
class o20(owner: TransitDataSource) : okio.Source by (owner.primary as java.net.Socket).source()

// ---- Compose UI: AndroidAutofill (variant 0) ----

typealias vf = androidx.compose.ui.autofill.AutofillTree

// ---- Compose UI: PointerInteropFilter dispatching to a View (variant 9) ----

/** PointerInteropFilter: disallowIntercept (c). */
class bv1 {
    @JvmField var c: Boolean = false
}

/** PointerInteropFilter.DispatchToViewState. */
enum class av1 { Unknown, Dispatching, NotDispatching }

/** PointerEvent: changes (a) and the internal event (b). */
class ou1(@JvmField val a: List<Change>, @JvmField val b: Internal?) {
    /** PointerInputChange: changedToDownIgnoreConsumed (b), consume (a). */
    interface Change {
        fun a()
        fun b(): Boolean
    }

    /** InternalPointerEvent: suppressMovementConsumption (b). */
    class Internal {
        @JvmField var b: Boolean = false
    }
}

/** LayoutCoordinates: localToRoot (M); as NodeCoordinator also updateLayerBlock (s1, ShadowGraphicsLayerElement). */
interface tj1 {
    fun M(relativeToLocal: Long): Long
    fun s1(layerBlock: (androidx.compose.ui.graphics.GraphicsLayerScope) -> Unit, forceUpdateLayerParameters: Boolean)
}

/** The pointer event as a MotionEvent (toMotionEventScope / toCancelMotionEventScope). */
object hs0 {
    @JvmStatic fun E(event: ou1, offset: Long, block: (Any?) -> Unit, cancel: Boolean) {
        block(event)
    }
}

/** The cancel branch's onTouchEvent lambda. */
class q3(val variant: Int, val filter: Any?) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        // kind 23: Modifier.shadow's layer block (ShadowGraphicsLayerElement, 3 dp)
        if (variant == 23) (event as androidx.compose.ui.graphics.GraphicsLayerScope).shadowLayer(filter as ShadowGraphicsLayerElement)
    }
}

private fun androidx.compose.ui.graphics.GraphicsLayerScope.shadowLayer(element: ShadowGraphicsLayerElement) {
    shadowElevation = 3f * density
    shape = element.shape.real
    clip = element.clip
    ambientShadowColor = androidx.compose.ui.graphics.Color(element.ambientColor.toULong())
    spotShadowColor = androidx.compose.ui.graphics.Color(element.spotColor.toULong())
}

/** The dispatch branch's onTouchEvent lambda. */
class b9(val variant: Int, val source: Any?, val filter: Any?) : (Any?) -> Unit {
    override fun invoke(event: Any?) {}
}

// ---- WorkManager: TimeLimiter and WorkManagerTaskExecutor (variants 12 and 16) ----

/** DefaultRunnableScheduler with its Handler (g); in variant 10 the actor's remaining-messages count. */
class s91(val variant: Int) {
    @JvmField var g: Any? = null
}

/** WorkLauncher. */
interface lt0

/** StartStopToken. */
class wk2

/** The runnable that stops a token's work once its time is up. */
class k6(val variant: Int, val limiter: Any?, val token: Any?) : Runnable {
    override fun run() {}
}

/** SerialExecutorImpl: runs the pool's tasks. */
class kc2(pool: Executor) : Executor by pool

/** The main-thread executor: posts to the limiter's Handler. */
class o73(private val owner: TransitDataSource) : Executor {
    override fun execute(command: Runnable) {
        (owner.buffer as Handler).post(command)
    }
}

/** kotlinx.coroutines builders. */
object ib1 {
    /** CompletableDeferred(). */
    @JvmStatic fun a(): pr = pr()

    /** Executor.asCoroutineDispatcher(). */
    @JvmStatic fun k(executor: Executor): Any = executor.asCoroutineDispatcher()
}

// ---- lifecycle: ViewModelProvider's getViewModel (variant 15) ----

/** ViewModelStore: its map (a). */
class sz {
    @JvmField val a: MutableMap<String, Any?> = LinkedHashMap()
}

/** ViewModelProvider.Factory: create(KClass, extras) (e), create(Class, extras) (d), create(Class) (a). */
interface x33 {
    fun e(modelClass: ap, extras: zf1): t33
    fun d(modelClass: Class<*>, extras: zf1): t33
    fun a(modelClass: Class<*>): t33
}

/** CreationExtras: its map (a). */
open class yy {
    @JvmField val a: MutableMap<Any?, Any?> = LinkedHashMap()
}

/** MutableCreationExtras over [initial]. */
class zf1(initial: yy) : yy() {
    init {
        a.putAll(initial.a)
    }
}

/** ViewModelProvider.VIEW_MODEL_KEY. */
object z33 {
    @JvmField val a: Any = ViewModelProvider.VIEW_MODEL_KEY
}

/** The lock object. */
class ht1(val variant: Int)

typealias ap = kotlin.reflect.KClass<*>

/** KClass.isInstance. */
fun ap.d(value: Any?): Boolean = isInstance(value)

/** KClass.java. */
object vq0 {
    @JvmStatic fun u(kClass: ap): Class<*> = kClass.java
}

/** ViewModel: clear (b). */
interface t33 {
    fun b()
}

/** SavedStateViewModelFactory: lifecycle (i), savedStateRegistry (j). */
abstract class s72 : x33 {
    @JvmField var i: Any? = null
    @JvmField var j: Any? = null
}

/** LegacySavedStateHandleController.attachHandleIfNeeded (internal to the library). */
object ar0 {
    @JvmStatic fun g(viewModel: t33, registry: Any, lifecycle: Any) {}
}

// ---- kotlin.text MatcherMatchResult (variant 5) ----

/** kotlin.ranges: until (V). */
object ys0 {
    @JvmStatic fun V(start: Int, endExclusive: Int): IntRange = start until endExclusive

    /** kotlinx.serialization's InlinePrimitiveDescriptor(name, primitive serializer) (UByteSerializer). */
    @JvmStatic fun a(primitive: kotlinx.serialization.KSerializer<*>, name: String): ws0 = ws0(name, primitive)
}

/** MatcherMatchResult.groups. */
class ub1(val variant: Int, val result: Any?)

// ---- DataStore: DataStoreImpl's InitDataStore run once (variant 2) ----

/** kotlinx.coroutines Mutex: lock (f), unlock (b). */
class rh1 {
    private val mutex = Mutex()

    suspend fun f() = mutex.lock()

    fun b(owner: Any?) = mutex.unlock(owner)
}

/** kotlinx.coroutines Incomplete: the state of a deferred that has not completed. */
interface mr0

/** CompletableDeferred: state (P), complete (V). */
class pr {
    private val deferred = CompletableDeferred<Any?>()

    fun P(): Any? = if (deferred.isCompleted) deferred.getCompleted() else Pending

    fun V(value: Any?): Boolean = deferred.complete(value)

    private object Pending : mr0
}

/** kotlin.collections: toList (j0), joinToString with its $default mask (Y). */
object dq {
    @JvmStatic fun j0(values: Iterable<*>): List<*> = values.toList()

    /** The R8 form keeps separator, prefix, postfix and transform; mask bits 0-2 keep their defaults. */
    @JvmStatic
    fun Y(values: Iterable<*>, separator: CharSequence?, prefix: CharSequence?, postfix: CharSequence?, transform: Any?, default: Int): String =
        values.joinToString(
            if (default and 1 != 0) ", " else separator ?: "",
            if (default and 2 != 0) "" else prefix ?: "",
            if (default and 4 != 0) "" else postfix ?: "",
            transform = if (default and 32 != 0) null else (transform as ((Any?) -> CharSequence)?),
        )
}

/** DataStoreImpl: the coordinator (b), readDataOrHandleCorruption (g), inMemoryCache (l). */
interface v00 {
    fun b(): Coordinator
    suspend fun g(hasWriteFileLock: Boolean): Any?
    val l: Cache

    /** InterProcessCoordinator: lock (b). */
    interface Coordinator {
        suspend fun b(block: e00): Any?
    }

    /** DataStoreInMemoryCache: tryUpdate (c). */
    interface Cache {
        fun c(state: uz): uz
    }
}

/** The init tasks run under the coordinator's lock. */
class e00(val store: v00, val initializer: Any?, val completion: Any?)

/** DataStore State. */
interface uz

// ---- androidx.navigationevent: NavigationEventDispatcher (variant 7) ----

/** The dispatcher's constructor argument (its fallback). */
interface r2

/** NavigationEventInput. */
open class li1
typealias wl1 = li1

/** NavigationEvent. */
class hi1

/** NavigationEventTransitionState.InProgress. */
class oi1(val event: hi1)

/** NavigationEventHandler: its dispatcher (c), onEventStarted (d). */
open class ji1 {
    @JvmField var c: TransitDataSource? = null

    open fun d(event: hi1) {}
}

/**
 * NavigationEventProcessor: addInput (a(...)), the transition state (a), the handlers (e), refresh
 * (b), the first enabled handler for a priority (c) and the gesture in progress (g, f, h).
 */
class mi1 {
    @JvmField val a = MutableStateFlow<Any?>(null)
    @JvmField val e = ArrayDeque<ji1>()
    @JvmField var f: ji1? = null
    @JvmField var g: Int = 0
    @JvmField var h: li1? = null
    private val inputs = LinkedHashMap<li1, Int>()

    fun a(dispatcher: TransitDataSource, input: li1, priority: Int) {
        inputs[input] = priority
    }

    fun b() {}

    fun c(priority: Int): ji1? = e.firstOrNull()
}

/** MutableStateFlow.compareAndSet. */
fun <T> MutableStateFlow<T>.j(expect: T, update: T): Boolean = compareAndSet(expect, update)

/** require failed with a three-part message. */
object w71 {
    @JvmStatic fun n(prefix: String, value: Any?, suffix: String): Nothing =
        throw IllegalArgumentException(prefix + value + suffix)
}

// ---- DataStore: SimpleActor (variant 10) over kotlinx.coroutines ----

/** SimpleActor's onComplete, onUndeliveredElement and consumeMessage. */
typealias r = (Throwable?) -> Unit
typealias hr = (Any?, Throwable?) -> Unit
typealias j = suspend (Any?) -> Unit

/** CoroutineScope.coroutineContext. */
fun oy.l(): CoroutineContext = coroutineContext

/** CoroutineContext.get. */
fun CoroutineContext.u(key: CoroutineContext.Key<*>): CoroutineContext.Element? = this[key]

/** Job.invokeOnCompletion. */
fun Job.C(handler: (Throwable?) -> Unit): DisposableHandle = invokeOnCompletion(handler)

/**
 * Job.Key (T); Alignment.Top (p), Alignment.CenterVertically (q), Alignment.Start (s); M: one of the
 * context-element keys R8 merged into this class (DefaultScopeProvider's default key).
 */
object s02 {
    @JvmField val T: CoroutineContext.Key<Job> = Job
    @JvmField val M: s02 = this
    @JvmField val p = di(androidx.compose.ui.Alignment.Top)
    @JvmField val q = di(androidx.compose.ui.Alignment.CenterVertically)
    @JvmField val s = ci(androidx.compose.ui.Alignment.Start)
}

/**
 * Channel(capacity): the actor's message queue (a); ComposeContentLambda's effects:
 * LaunchedEffect (d), DisposableEffect (b), rememberCoroutineScope (t).
 */
object eq {
    @JvmStatic fun a(capacity: Int, defaults: Int, onUndeliveredElement: Any?): Channel<Any?> = Channel(capacity)
    @JvmStatic fun d(block: (Any?, Any?) -> Any?, composer: ol0, key: Any?) = launchedEffect(block, composer, key)
    @JvmStatic fun b(key: Any?, effect: (Any?) -> Any?, composer: ol0) = disposableEffect(key, effect, composer)
    @JvmStatic fun t(composer: ol0): oy = coroutineScope(composer)
}

/**
 * The actor's completion handler: onComplete, then the queue is closed and each message left in it
 * goes to onUndeliveredElement.
 */
class w1(val onComplete: Any?, val actor: Any?, val onUndelivered: Any?, val variant: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        @Suppress("UNCHECKED_CAST")
        (onComplete as r)(cause)
        val queue = (actor as TransitDataSource).buffer as Channel<Any?>
        queue.close(cause)
        while (true) {
            val message = queue.tryReceive().getOrNull() ?: break
            @Suppress("UNCHECKED_CAST")
            (onUndelivered as hr)(message, cause)
        }
    }
}
