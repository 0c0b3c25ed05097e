// Facades (not app code) for the library cases of the merged class ActionTask
// (src/main/java/unnamed/ActionTask.java) that nothing in the app constructs. Each type keeps only
// the members those cases touch; where a real library member exists it is handed on to:
// Compose UI accessibility listeners (case 0), outline/shape (4), text selection state (6),
// WorkManager's publisher/scheduler (8) and network-constraint callbacks (27), the Compose slot
// table search (9), pointer events (20/21), the bottom sheet's anchors (22), kotlinx.serialization
// enum descriptors and alternative JSON names (12/17/18), OkHttp's HTTP/2 settings (14-16),
// androidx.collection scatter tables (25), activity launch options (default).
package unnamed

import android.app.ActivityOptions
import android.net.ConnectivityManager
import android.view.accessibility.AccessibilityManager
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// case 0: Compose's accessibility state listeners
class TouchExplorationListener(private val onChange: (Boolean) -> Unit) : AccessibilityManager.TouchExplorationStateChangeListener {
    override fun onTouchExplorationStateChanged(enabled: Boolean) = onChange(enabled)
}

class AccessibilityCallback(@JvmField val onChange: (AccessibilityManager) -> Unit)

class AccessibilityListener(private val onChange: (Boolean) -> Unit) : AccessibilityManager.AccessibilityStateChangeListener {
    @JvmField var touchListener: TouchExplorationListener? = null
    @JvmField var servicesListener: AccessibilityCallback? = null
    override fun onAccessibilityStateChanged(enabled: Boolean) = onChange(enabled)
}

object AccessibilityCasts {
    @JvmStatic fun toServicesStateListener(callback: AccessibilityCallback): Any =
        AccessibilityManager.AccessibilityServicesStateChangeListener { manager -> callback.onChange(manager) }
}

object AccessibilityApi33 {
    @JvmStatic fun removeServicesStateListener(manager: AccessibilityManager, listener: Any) {
        manager.removeAccessibilityServicesStateChangeListener(listener as AccessibilityManager.AccessibilityServicesStateChangeListener)
    }
}

// cases 1, 13, 15, 16: a mutable holder
class JobHolder {
    @JvmField var value: Any? = null
}

// cases 2, 3
fun interface Dispatcher {
    fun dispatch(value: Any?)
}

class ActionHolder {
    @JvmField var action: (() -> Any?)? = null
}

// case 4: a graphics layer's outline from its shape
class Layout(@JvmField val shape: LayerShape) {
    @JvmField var outline: Outline? = null
}

class DrawScopeSize(private val size: Long) {
    fun getSize(): Long = size
}

abstract class LayoutHost : Density {
    @JvmField var drawScope: DrawScopeSize = DrawScopeSize(0L)
    abstract fun getLayoutDirection(): LayoutDirection
}

/** A Shape whose createOutline takes the size as its packed Long, as the compiled call passes it. */
class LayerShape(private val shape: Shape) {
    fun createOutline(size: Long, layoutDirection: LayoutDirection, density: Density): Outline =
        shape.createOutline(Size(Float.fromBits((size ushr 32).toInt()), Float.fromBits(size.toInt())), layoutDirection, density)
}

// case 5: a listener registry released with its last listener
interface Listener

abstract class ListenerRegistry {
    @JvmField val lock = Any()
    @JvmField val listeners: MutableSet<Listener> = LinkedHashSet()
    abstract fun release()
}

class Registration(@JvmField val registry: ListenerRegistry)

// case 6: the text field's selection (a packed TextRange) and composition
class StateValue(@JvmField val selection: Long, @JvmField val composition: Any?)

object RangeUtils {
    @JvmStatic fun equal(first: Long, second: Long): Boolean = first == second
}

// cases 7, 22: CoroutineScope.launch(context, start, block) with its $default mask
object CoroutineLaunch {
    @JvmStatic
    fun launch(scope: kotlinx.coroutines.CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job {
        @Suppress("UNCHECKED_CAST")
        return scope.launch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
            block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
        )
    }

    /** The tooltip's launch of DispatchSuspendAction (src/main/java/unnamed/DispatchSuspendAction.kt). */
    @JvmStatic
    fun launch(scope: kotlinx.coroutines.CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: DispatchSuspendAction, mask: Int): Job {
        val body: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { block.run() }
        return launch(scope, context, start, body as Function2<*, *, *>, mask)
    }
}

// case 8: WorkManager's processor publishing a finished work id, then rescheduling
// The same name is OkHttp's FastFallbackExchangeFinder for SafeTaskRunner: the plans whose TCP connect
// is in flight and the queue their results go to.
abstract class TaskQueue : Executor {
    @JvmField val activeTasks: MutableList<Any?> = java.util.concurrent.CopyOnWriteArrayList()
    @JvmField val resultQueue: java.util.concurrent.BlockingQueue<Any?> = java.util.concurrent.LinkedBlockingDeque()
}

class Publisher(@JvmField val taskQueue: TaskQueue, @JvmField val configuration: Any?, @JvmField val schedulers: List<*>)

class Task(@JvmField val kind: Int, @JvmField val publisher: Publisher, @JvmField val id: java.util.UUID) : Runnable {
    override fun run() {}
}

class Trampoline(@JvmField val kind: Int, private val task: Runnable) : Runnable {
    override fun run() = task.run()
}

object Notifier {
    @JvmStatic fun reschedule(configuration: Any?, queue: TaskQueue, schedulers: List<*>) {}
}

// case 10
fun interface Mapper {
    fun map(coordinates: Coordinates): Any?
}

interface Coordinates

class LongValue(@JvmField val value: Long)

// case 11
class Event

fun interface EventQueue {
    fun post(event: Event)
}

class Observer(@JvmField val events: EventQueue)

// case 12: an enum's serial descriptor
open class GeneratedDescriptor(@JvmField val serialName: String, @JvmField val elementsCount: Int) {
    private val names = ArrayList<String>()
    fun addElement(name: String, optional: Boolean) {
        names.add(name)
    }
}

class EnumDescriptor(serialName: String, elementsCount: Int) : GeneratedDescriptor(serialName, elementsCount)

class EnumCache(@JvmField val values: Array<Enum<*>>) {
    @JvmField var descriptor: GeneratedDescriptor? = null
}

// case 13: a flow buffered before it is collected
object Conversions {
    @JvmField val DEFAULT: Int = Channel.BUFFERED
}

// FlowUtils.convert (flow.buffer) lives in MergedLibraryCaseFacades.kt's FlowUtils

// cases 14-16: OkHttp's HTTP/2 connection settings
enum class ErrorCode { NO_ERROR, PROTOCOL_ERROR, CANCEL }

class PlatformLog {
    fun log(message: String, level: Int, error: Throwable?) {
        java.util.logging.Logger.getLogger("okhttp3.internal.http2").log(java.util.logging.Level.INFO, message, error)
    }
}

object Platform {
    @JvmField val a = PlatformLog()
}

class Settings {
    @JvmField var set: Int = 0
    @JvmField val values = IntArray(10)
    fun set(id: Int, value: Int): Settings {
        if (id in values.indices) {
            set = set or (1 shl id)
            values[id] = value
        }
        return this
    }
    /** The initial window size (setting 7), 65535 when unset. */
    fun size(): Int = if (set and (1 shl 7) != 0) values[7] else 65535
}

abstract class Http2Stream {
    @JvmField var writeBytesMaximum: Long = 0L
    @Throws(IOException::class)
    abstract fun close(code: ErrorCode, cause: IOException?)
}

interface Http2Listener {
    @Throws(IOException::class)
    fun onStream(stream: Http2Stream)
    fun onSettings(connection: Http2Connection, settings: Settings)
}

abstract class Http2Writer {
    @Throws(IOException::class)
    abstract fun b(settings: Settings)
}

abstract class Http2Connection(@JvmField val listener: Http2Listener, @JvmField val connectionName: String, @JvmField val writer: Http2Writer) {
    @JvmField var peerSettings: Settings = Settings()
    @JvmField val streams: MutableMap<Int, Http2Stream> = LinkedHashMap()
    @JvmField val settingsListenerQueue: Any? = null
    /** Closes the connection and its streams with the two codes. */
    abstract fun b(connectionCode: ErrorCode, streamCode: ErrorCode, cause: IOException?)
}

class SettingsHolder(@JvmField val connection: Any?)

object TaskQueues {
    @JvmStatic fun execute(queue: Any?, name: String, block: Function0<*>) {
        block.invoke()
    }
}

// cases 17, 18: kotlinx.serialization's descriptor, alternative names, contextual serializer
object Schemas {
    @JvmStatic fun validate(format: Any?, descriptor: kotlinx.serialization.descriptors.SerialDescriptor) {}
}

object ErrorFactory {
    @JvmStatic fun create(offset: Int, message: String, path: String?, input: CharSequence?, hint: String?): String =
        if (offset >= 0) "Unexpected JSON token at offset $offset: $message" else message
}

interface Serializer
interface SerialModule

/** The Json instance whose configuration the name check reads. */
class JsonFormat(@JvmField val json: kotlinx.serialization.json.Json)

class ContextualSerializer(@JvmField val serializer: Serializer, @JvmField val typeArguments: Map<*, *>, @JvmField val module: SerialModule)

// cases 20, 21: pointer events by id
abstract class PointerEventData(@JvmField val id: Long) {
    abstract fun at(timestamp: Long): Any?
}

fun interface ListSetFactoryHolder {
    fun timestamp(): Long
}

// case 22: the bottom sheet's anchored state
enum class Anchor { Hidden, Expanded, PartiallyExpanded }

fun interface AnchorCheck {
    fun l(anchor: Anchor): Any?
}

class AnchoredState(@JvmField val d: AnchorCheck)

class SheetState(@JvmField val c: AnchoredState)

class Drag(private val sheetState: SheetState, completion: Any?, kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? = Unit
}

// case 23
fun interface Callback {
    fun run()
}

/** The active count ActionTask case 23 reads through get(). */
open class Counter {
    @JvmField var count: Int = 0
    fun get(): Int = count
}

// case 25: a scatter table's slots
fun interface ElementVisitor {
    fun visit(element: Any?)
}

class Table(@JvmField val elements: Array<Any?>, @JvmField val metadata: LongArray)

// case 27: WorkManager's shared network callback
class TrackerKey

object NetworkCallbacks {
    @JvmField val lock = Any()
    @JvmField val callbacks: MutableMap<Any?, Any?> = LinkedHashMap()
    @JvmField var networkCallback: ConnectivityManager.NetworkCallback? = null
    @JvmField var callback: Any? = null
    @JvmField var registered: Boolean = false
}

object NetworkConstraintTags {
    @JvmField val TAG: String = "WM-NetworkRequestConstraintController"
}

class WorkLog {
    fun a(tag: String, message: String) {
        android.util.Log.d(tag, message)
    }

    fun debug(tag: String, message: String) = a(tag, message)
}

// default: PendingIntent launch options
object LaunchOptions {
    @JvmStatic fun prepare(options: ActivityOptions): ActivityOptions {
        if (android.os.Build.VERSION.SDK_INT >= 34) {
            options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
        }
        return options
    }
}

// case 9: the Compose slot table searched for a composition's node or slot (Composer and Result
// are in unnamed.lib, so they do not hide androidx Composer and kotlin.Result in this package)
class ScopeRef(@JvmField val instance: Any?)

class IndexPair(@JvmField val group: Int, @JvmField val slot: Int?)

abstract class SlotReader(@JvmField val groups: IntArray, @JvmField val groupsSize: Int, @JvmField val slotsSize: Int) : AutoCloseable {
    /** isNode(group) */
    abstract fun l(group: Int): Boolean
    /** node(group) */
    abstract fun n(group: Int): Any?
    /** groupGet(group, index) */
    abstract fun h(group: Int, index: Int): Any?
    abstract override fun close()
}

abstract class SlotTable(@JvmField val groupsSize: Int) {
    abstract fun openReader(): SlotReader
}

object Groups {
    /** The slot anchor of a group record (five ints, field 4). */
    @JvmStatic fun slotStart(groups: IntArray, group: Int): Int = groups[group * 5 + 4]
}

object GroupTraces {
    @JvmStatic fun collect(reader: SlotReader, group: Int, slot: Int?): ArrayList<Any?> = arrayListOf(IndexPair(group, slot))
}

object EmptyValues {
    @JvmField val EMPTY: List<Nothing> = emptyList()
}

class CompositionHandle(@JvmField val composer: unnamed.lib.Composer)

/** WorkManager's Logger.get(); also the merged class built as `new Logger(kind)` elsewhere. */
class Logger(@JvmField val kind: Int) {
    companion object {
        private val log = WorkLog()
        @JvmStatic fun get(): WorkLog = log
        /** A `when` over an enum reached no branch. */
        @JvmStatic fun unreachable(): Nothing = throw NoWhenBranchMatchedException()
    }
}
