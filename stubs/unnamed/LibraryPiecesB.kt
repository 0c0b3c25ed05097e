// Library facades, not app code: names that library pieces compiled into the app use and nothing
// else in the tree declares (LibraryPiecesA.kt holds those of the other pieces). Nothing in the app
// runs these pieces; each name hands on to the real library member it stands for, or, where the
// library keeps the piece internal (or the piece is not identified), holds the state the code gives it.
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Paint
import android.os.Handler
import android.text.TextPaint
import android.view.View
import android.view.WindowInsets
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec
import androidx.compose.animation.core.VectorizedTweenSpec
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.core.view.WindowInsetsCompat
import java.util.concurrent.LinkedBlockingDeque
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.listSerialDescriptor

// ---- Kotlin stdlib: AbstractList's iterators and sub-list (private in the library), as ReadOnlyList builds them ----

/** AbstractList.IteratorImpl: walks the list by index from [index]. */
open class b0(@JvmField protected var index: Int, @JvmField protected val list: List<*>) : Iterator<Any?> {
    override fun hasNext() = index < list.size
    override fun next(): Any? = if (hasNext()) list[index++] else throw NoSuchElementException()
}

/** AbstractList.ListIteratorImpl: the same, both ways. */
class c0(list: List<*>, index: Int) : b0(index, list), ListIterator<Any?> {
    override fun hasPrevious() = index > 0
    override fun nextIndex() = index
    override fun previousIndex() = index - 1
    override fun previous(): Any? = if (hasPrevious()) list[--index] else throw NoSuchElementException()
}

/** AbstractList.SubList: a view of [list] from [from] to [to] (exclusive). */
class d0(private val list: List<*>, private val from: Int, private val to: Int) : AbstractList<Any?>() {
    init {
        if (from < 0 || to > list.size || from > to) throw IndexOutOfBoundsException("fromIndex: $from, toIndex: $to, size: ${list.size}")
    }
    override val size get() = to - from
    override fun get(index: Int): Any? = if (index in 0 until size) list[from + index] else throw IndexOutOfBoundsException("index: $index, size: $size")
}

// ---- Kotlin stdlib: Continuation frames whose suspend function is not identified ----

/** The suspend function SuspendContinuation is the frame of (five references and a time). The
 * function's own states are not in the app: re-entered, it ends with the value the frame was resumed with. */
object UseCase {
    @JvmStatic fun execute(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, time: Long, frame: SuspendContinuation): Any? = frame.pendingValue
}

/** The same for SuspendingInvoker's function. */
object FlowSupport {
    @JvmStatic fun invokeFlow(argument: Any?, frame: SuspendingInvoker): Any? = frame.pendingValue
}

/** Values those frames keep across a suspension (types not identified). */
interface GeoPoint
interface GoalState
interface PendingCall

// ---- kotlinx.coroutines-android: HandlerContext (internal to the library), as RemoveCallbackDisposable reads its handler ----

/** HandlerContext: its handler h. */
class on0(@JvmField val h: Handler)

// ---- kotlinx.serialization ----

/** A serialization failure with a message only (JsonException's base). */
open class NamedException(message: String?) : SerializationException(message)

/** PrimitiveSerialDescriptor(name, kind): for a built-in name, the library's own descriptor. */
@OptIn(SealedSerializationApi::class)
class nx1(name: String, kind: PrimitiveKind) : SerialDescriptor by primitiveDescriptor(name, kind)

private fun primitiveDescriptor(name: String, kind: PrimitiveKind): SerialDescriptor =
    listOf(Boolean.serializer(), Byte.serializer(), Char.serializer(), Short.serializer(), Int.serializer(),
        Long.serializer(), Float.serializer(), Double.serializer(), String.serializer())
        .map { it.descriptor }.firstOrNull { it.serialName == name && it.kind == kind } ?: PrimitiveSerialDescriptor(name, kind)

/** InlineClassDescriptor of an unsigned type over its primitive: for a built-in name, the library's own. */
@OptIn(SealedSerializationApi::class, ExperimentalSerializationApi::class)
class ws0(name: String, primitive: KSerializer<*>) : SerialDescriptor by (
    listOf(UByte.serializer(), UShort.serializer(), UInt.serializer(), ULong.serializer()).map { it.descriptor }
        .firstOrNull { it.serialName == name } ?: SerialDescriptor(name, primitive.descriptor)
)

/** ByteSerializer. */
object nl {
    @JvmField val a: KSerializer<Byte> = Byte.serializer()
}

/** kotlin.UByte as the compiled code boxes it: its byte f. */
class zy2(@JvmField val f: Byte)

/** ListLikeDescriptor (ArrayListClassDesc's base): the list descriptor of the element, under the name b() gives. */
@OptIn(SealedSerializationApi::class, ExperimentalSerializationApi::class)
abstract class i61(@JvmField val elementDescriptor: SerialDescriptor) : SerialDescriptor by listSerialDescriptor(elementDescriptor) {
    /** serialName. */
    abstract fun b(): String
    override val serialName: String get() = b()
}

/** AbstractJsonTreeDecoder (internal to the library): the Json, the discriminator and the tag stack. */
abstract class BaseSchema(@JvmField val format: JsonFormat, @JvmField val polymorphicDiscriminator: String?) {
    @JvmField val tags = ArrayList<String>()
}

/** The generated serializer SerializerProvider's companion hands out: a pair of floats. */
object FloatPairSerializer : KSerializer<Pair<Float, Float>> by PairSerializer(Float.serializer(), Float.serializer())

/** kotlinx.serialization's PrimitiveArrayBuilder (its members are internal to the library), as the array builders override it. */
abstract class PrimitiveArrayBuilder {
    abstract fun build(): Any?
    abstract fun ensureCapacity(requiredCapacity: Int)
    abstract fun getCount(): Int

    companion object {
        /** Room for one more element. */
        @JvmStatic fun ensureExtraCapacity(builder: PrimitiveArrayBuilder) = builder.ensureCapacity(builder.getCount() + 1)
    }
}

/** The plugin's child serializers that SupplierByKind's lazies hand out (not identified). */
class DefaultInstance
class DefaultAdapter(@JvmField val flags: Int)

// ---- AndroidX DataStore ----

/** DataStore's State (internal to the library): the version of the data it holds. */
abstract class ResultBase(@JvmField val version: Int)

// ---- Compose animation ----

/** animation-core's Easing under the name TweenSpec's field gives it (SlotKey). */
interface Route : Easing

/** DurationBasedAnimationSpec: create = vectorize(converter). */
interface SlotFactory {
    fun create(context: SlotContext): SlotHandle
}

/** The TwoWayConverter vectorize takes. */
class SlotContext(@JvmField val converter: TwoWayConverter<*, *>)

/** VectorizedDurationBasedAnimationSpec. */
open class SlotHandle(@JvmField val spec: VectorizedDurationBasedAnimationSpec<AnimationVector>)

/** VectorizedTweenSpec(durationMillis, no delay, easing). */
class SlotHandleImpl(durationMillis: Int, easing: Route) : SlotHandle(VectorizedTweenSpec(durationMillis, 0, easing))

/** EnterTransition/ExitTransition's Fade and ChangeSize (internal to the library), as TransitionData holds them. */
interface FadeSpec
interface ChangeSizeSpec

/** emptyMap() (TransitionData's default effects). LibraryPiecesA.kt declares the same object with `none`. */
object Defaults {
    @JvmField val EMPTY_MAP: Map<Any?, Any?> = emptyMap()
    @JvmField val none = Choice("NONE")
}

// ---- Compose runtime ----

/** A Compose mutable state (StateHolder's). */
class StateStore : MutableState<Any?> by mutableStateOf(null)

// ---- Compose UI text ----

/** GraphemeClusterSegmentFinderApi29's cursor lookups (R8-outlined Paint.getTextRunCursor). */
object t4 {
    @JvmStatic fun s(paint: TextPaint, text: CharSequence, end: Int, offset: Int): Int =
        paint.getTextRunCursor(text, 0, end, false, offset, Paint.CURSOR_BEFORE)

    @JvmStatic fun a(paint: TextPaint, text: CharSequence, end: Int, offset: Int): Int =
        paint.getTextRunCursor(text, 0, end, false, offset, Paint.CURSOR_AFTER)
}

/** text.input.EditCommand: an IME edit applied to the editing buffer. */
interface EditCommand {
    fun applyTo(d: EditState)
}

/** text.input.EditingBuffer as the commands read it: the text and the composing region (-1: none). */
class EditState(@JvmField val buffer: TextBuffer) {
    @JvmField var composingStart = -1
    @JvmField var composingEnd = -1

    fun setComposingRange(start: Int, end: Int) {
        composingStart = start
        composingEnd = end
    }
}

/** PartialGapBuffer: the text being edited. */
class TextBuffer(text: CharSequence) : CharSequence by text

/** R8-outlined string and node helpers. */
object NullChecks {
    /** builder.append(value).append(end).toString(). */
    @JvmStatic fun finish(builder: StringBuilder, value: Int, end: Char): String = builder.append(value).append(end).toString()

    /** A node's key hash: remembered, then set on the node (Updater.set when it changed). */
    @JvmStatic fun updateCompositeHash(hash: Int, composer: Composer, value: Int, setter: HashSetter) {
        composer.updateRememberedValue(hash)
        composer.apply<Int, Any?>(value) { setter(this, it) }
    }

    @JvmStatic fun updateKeyHash(hash: Int, composer: Composer, value: Int, setter: Setter) = updateCompositeHash(hash, composer, value, setter)
}

/** InputMethodManagerImpl(view), the target of Compose's `::InputMethodManagerImpl` reference. */
class ViewTarget(@JvmField val view: View)

/** kotlin.jvm.internal.FunctionReferenceImpl(arity, owner, name, signature, flags), the base of a
 * compiled constructor reference (no bound receiver), as [FunctionReferenceImpl] keeps it. */
abstract class FunctionReferenceBase(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, null, owner, name, signature, flags)

// ---- Compose foundation: the text context menu's "process text" items ----

/** TextContextMenuSession: close ends the menu. */
fun interface DbSession {
    fun close()
}

/** A packed TextRange (start in the high 32 bits, end in the low). */
class TimestampValue(@JvmField val packed: Long) {
    val range: TextRange get() = TextRange((packed shr 32).toInt(), packed.toInt())
}

/** ProcessTextApi23Impl. */
object AppStores {
    @JvmField val store = ResolvedAppStore()
}

/** onClickProcessTextItem: starts the chosen app's PROCESS_TEXT activity on the selected text. */
class ResolvedAppStore {
    fun save(context: Context, info: ResolveInfo, editable: Boolean, text: String, selection: TimestampValue) {
        val range = selection.range
        context.startActivity(
            Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, !editable)
                .putExtra(Intent.EXTRA_PROCESS_TEXT, text.substring(range.min, range.max))
                .setClassName(info.activityInfo.packageName, info.activityInfo.name),
        )
    }
}

// ---- androidx.core: ViewCompat.getRootWindowInsets ----

/** WindowInsetsCompat from the platform insets; [impl] completes it with the root view. */
class InsetsSnapshot private constructor(@JvmField val platform: WindowInsets) {
    @JvmField val impl = InsetsImpl(this)

    companion object {
        @JvmStatic fun fromPlatform(insets: WindowInsets, view: View?) = InsetsSnapshot(insets)
    }
}

/** WindowInsetsCompat.Impl: the root insets and root view are set, then finishInit builds the compat
 * insets with the root view (the library's toWindowInsetsCompat). */
class InsetsImpl(private val owner: InsetsSnapshot) {
    private var rootInsets: InsetsSnapshot? = null
    private var rootView: View? = null
    var compat: WindowInsetsCompat? = null
        private set

    fun setRootWindowInsets(insets: InsetsSnapshot?) {
        rootInsets = insets
    }

    fun copyRootViewBounds(view: View) {
        rootView = view
    }

    fun setRootView(view: View?) {
        rootView = view
    }

    fun finishInit() {
        compat = WindowInsetsCompat.toWindowInsetsCompat(owner.platform, rootView)
    }
}

// ---- OkHttp: FastFallbackExchangeFinder's TCP connect task (the finder is TaskQueue, ActionTaskFacades.kt) ----

/** okhttp3.internal.concurrent.Task. */
abstract class TaskBase(name: String) : okhttp3.internal.concurrent.Task(name, true)

/** RoutePlanner.Plan: execute = connectTcp. */
fun interface TaskBody {
    fun execute(): TaskResult
}

/** RoutePlanner.ConnectResult(plan, throwable); mask 2: no next plan. */
class TaskResult(@JvmField val plan: TaskBody, @JvmField val throwable: Throwable?, mask: Int)

// ---- Names whose library is not identified; each holds what the code gives it ----

/** The value source SizedValueProvider hands out. */
interface ValueSource

/** The config RequestProvider maps to a ProvidedValue (Compose's CompositionLocal, most likely). */
interface ProviderConfig

/** An enum constant's body class: its name and ordinal (TextStyleToken). */
open class TextToken(@JvmField val name: String, @JvmField val ordinal: Int)

/** A layout over a spec and per-child weights (WeightedRowLayout). */
open class BaseWeightedLayout(@JvmField val layoutSpec: LayoutSpec, @JvmField val weightSpecs: Array<WeightSpec>)
interface LayoutSpec
interface WeightSpec

// ---- Compose animation-core: Animatable.runAnimation (ProcessStartRunner.kt) ----

/** Animation (TargetBasedAnimation, DecayAnimation): its target. */
typealias TargetAnimation = Animation<Any?, AnimationVector>

val TargetAnimation.target: Any? get() = targetValue

/** AnimationEndReason. */
typealias StopReason = AnimationEndReason

/** TwoWayConverter.convertToVector. */
fun TwoWayConverter<Any?, AnimationVector>.toVector(value: Any?): AnimationVector = convertToVector(value)

/** AnimationVector.copy (internal to the library). */
fun copyVector(vector: AnimationVector): AnimationVector = vectorLike(vector) { it }

private fun vectorLike(vector: AnimationVector, component: (Float) -> Float): AnimationVector = when (vector) {
    is AnimationVector1D -> AnimationVector1D(component(vector.value))
    is AnimationVector2D -> AnimationVector2D(component(vector.v1), component(vector.v2))
    is AnimationVector3D -> AnimationVector3D(component(vector.v1), component(vector.v2), component(vector.v3))
    is AnimationVector4D -> AnimationVector4D(component(vector.v1), component(vector.v2), component(vector.v3), component(vector.v4))
}

/** AnimationState (its setters are internal to the library): value, velocity, frame times, running. */
class AnimationSnapshot(
    @JvmField val converter: TwoWayConverter<Any?, AnimationVector>,
    value: Any?,
    @JvmField var velocity: AnimationVector,
    @JvmField var lastFrameTimeNanos: Long,
    @JvmField var finishedTimeNanos: Long,
    @JvmField var isRunning: Boolean,
) {
    val valueState = mutableStateOf(value)
}

/** Ref.BooleanRef: whether a frame reached a bound. */
class BoundFlag {
    @JvmField var reached = false
}

/** AnimationResult(endState, endReason). */
class RunResult(@JvmField val endState: AnimationSnapshot, @JvmField val endReason: StopReason)

/**
 * Animatable's internals (internal to the library) as runAnimation reads them: its state, target and
 * running flag; runFrames is SuspendAnimation's animate, cleanup its endAnimation.
 */
open class ProcessStartRunner(@JvmField val converter: TwoWayConverter<Any?, AnimationVector>, initialValue: Any?) {
    val internalState = converter.toVector(initialValue)
        .let { AnimationSnapshot(converter, initialValue, vectorLike(it) { 0f }, Long.MIN_VALUE, Long.MIN_VALUE, false) }
    val targetState = mutableStateOf(initialValue)
    val runningState = mutableStateOf(false)

    /** Each frame sets [state] from [animation] and hands it to [onFrame], until the animation finishes. */
    suspend fun runFrames(state: AnimationSnapshot, animation: TargetAnimation, startTimeNanos: Long, onFrame: FrameUpdate) {
        val start = if (startTimeNanos == Long.MIN_VALUE) withFrameNanos { it } else startTimeNanos
        state.isRunning = true
        while (state.isRunning) {
            val frame = withFrameNanos { it }
            val playTime = frame - start
            state.valueState.value = animation.getValueFromNanos(playTime)
            state.velocity = animation.getVelocityVectorFromNanos(playTime)
            state.lastFrameTimeNanos = frame
            if (animation.isFinishedFromNanos(playTime)) {
                state.finishedTimeNanos = frame
                state.isRunning = false
            }
            onFrame(state)
        }
    }

    fun cleanup() {
        internalState.velocity = vectorLike(internalState.velocity) { 0f }
        internalState.lastFrameTimeNanos = Long.MIN_VALUE
        runningState.value = false
    }
}

/** The per-frame step: the frame's value, velocity and time go to the Animatable's own state. */
class FrameUpdate(private val owner: ProcessStartRunner, private val endState: AnimationSnapshot, private val limit: BoundFlag, kind: Int) :
    (AnimationSnapshot) -> Unit {
    override fun invoke(frame: AnimationSnapshot) {
        owner.internalState.valueState.value = frame.valueState.value
        owner.internalState.velocity = frame.velocity
        owner.internalState.lastFrameTimeNanos = frame.lastFrameTimeNanos
    }
}

// ---- Material3 elevation: animateElevation's LaunchedEffect body (ThresholdSync.kt imports these
// under its own names: Sampler, Level) ----

/** The elevation's Animatable. */
typealias ElevationAnimatable = Animatable<Dp, AnimationVector1D>

/** Animatable.asState(): the level shown. */
val ElevationAnimatable.state: State<Dp> get() = asState()

/** snapTo. */
suspend fun ElevationAnimatable.store(level: Dp) = snapTo(level)

/** The elevation spec's hovered and focused levels. */
class LevelSpec(val upLevel: Dp, val openLevel: Dp)

/** PressInteraction.Press at a packed Offset. */
fun EventIncrement(packed: Long) = PressInteraction.Press(Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt())))

/**
 * Animatable.animateElevation (internal to Material3): towards an interaction the incoming spec,
 * away from one the outgoing spec, with neither a snap.
 */
suspend fun animate(store: ElevationAnimatable, target: Dp, from: Interaction?, to: Interaction?) {
    val spec = when {
        to != null -> TweenSpec<Dp>(durationMillis = 120, easing = FastOutSlowInEasing)
        from != null -> TweenSpec<Dp>(durationMillis = 150, easing = CubicBezierEasing(0.40f, 0.00f, 0.60f, 1.00f))
        else -> null
    }
    if (spec != null) store.animateTo(target, spec) else store.snapTo(target)
}

// ---- AndroidX DataStore: DataStoreImpl's suspend lambdas (SessionRefresher) ----

/** The CompletableDeferred readAndInit completes. */
typealias CompletionSignal = CompletableDeferred<Any?>

/** DataStore's Final state (FailureResult.java). */
typealias CompletedResult = FailureResult

/** DataStore's ReadException(readException, version). */
class FailedResult(@JvmField val readException: Throwable, version: Int) : ResultBase(version)

/** readAndInit (RunOnce): completion = didRun. */
class SessionStartup {
    @JvmField val completion: CompletionSignal = CompletableDeferred()
}

/** The in-memory cache: latest = currentState. */
class SessionResults(initial: ResultBase) {
    @Volatile private var current: ResultBase = initial
    fun latest(): ResultBase = current
    fun set(state: ResultBase) {
        current = state
    }
}

/** InterProcessCoordinator: changes = updateNotifications. */
interface SessionCoordinator {
    val changes: Flow<Any?>
}

/**
 * DataStoreImpl (internal to the library) as its lambdas read it: readAndInit (startup), the
 * coordinator (settings), the cache (results), runIfNeeded (prepare), readDataAndUpdateCache (load).
 */
abstract class SessionController(initial: ResultBase) {
    @JvmField val startup = SessionStartup()
    @JvmField val results = SessionResults(initial)
    abstract suspend fun open()
    abstract fun settings(): SessionCoordinator
    abstract suspend fun prepare()
    abstract suspend fun load(requireLock: Boolean): Any?
}

/** The collector of the coordinator's changes: a change reloads the data unless the state is final. */
class ChangeCollector(kind: Int, private val owner: SessionController) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (owner.results.latest() !is CompletedResult) owner.load(true)
    }
}

// ---- ScaledFloatEmitter: owner, config and conversion not identified; each holds what it is given ----

/** The owner: its sink e (e = emit). */
interface od1 {
    val e: FloatSink
}

fun interface FloatSink {
    suspend fun e(value: Any?)
}

/** The config: its value c. */
class bg(@JvmField val c: Float)

/** The conversion applied to the value (a = the converter, b = convert). */
object kg {
    lateinit var a: FloatConversion
}

fun interface FloatConversion {
    fun b(value: Float): Any?
}
