// Facades for library pieces compiled into the app's merged classes that nothing in the app runs
// (dead library cases, kept as the code has them). Each name is the one the code uses; each
// hands on to the real library member, or, where the library keeps the piece private, holds the
// same state the library does. Not app code.
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.MutatePriority
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.Density
import androidx.core.os.bundleOf
import androidx.room.util.getTotalChangedRows
import androidx.savedstate.SavedStateRegistry
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.sync.Mutex

// ---- Compose UI semantics (DatabaseTask cases 0, 1, 3, 7, 8: Modifier.semantics blocks) ----

/** SemanticsPropertyReceiver, the receiver of a semantics block. */
interface WriteConnection : SemanticsPropertyReceiver

/** The value set under [Keys.defaultValueKey] (the code does not say which library value it is). */
class DefaultValue

/**
 * The semantics property keys the blocks set. The code names them only by their value
 * types: a String key and a Float key, set together as Material's `paneTitle` and
 * `traversalIndex` are.
 */
object Keys {
    @JvmField val textKey: SemanticsPropertyKey<String> = SemanticsProperties.PaneTitle
    @JvmField val floatKey: SemanticsPropertyKey<Float> = SemanticsProperties.TraversalIndex
    @JvmField val defaultValueKey: SemanticsPropertyKey<DefaultValue> = SemanticsPropertyKey("DefaultValue")

    /** SemanticsProperties.Disabled and StateDescription, as MultiActionLambda sets them. */
    @JvmField val disabled = SemanticsKey(SemanticsProperties.Disabled)
    @JvmField val valueText = SemanticsKey(SemanticsProperties.StateDescription)
}

/** The semantics property setters the blocks call. */
object PropertySetters {
    private val roles = listOf(Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image, Role.DropdownList)

    /** `contentDescription = text`. */
    @JvmStatic fun setText(receiver: SemanticsPropertyReceiver, text: String) {
        receiver.contentDescription = text
    }

    /** `role = Role(kind)` (5 is Role.Image). */
    @JvmStatic fun setKind(receiver: SemanticsPropertyReceiver, kind: Int) {
        receiver.role = roles[kind]
    }
}

// ---- Compose foundation MutatorMutex (ApiRequestContinuation: prioritizedMutation & co.) ----

typealias MutationPriority = MutatePriority
typealias InterruptPriority = MutatePriority

/** MutatorMutex.Mutator (private in the library): a mutation's priority and its job. */
class PriorityMutator(val priority: MutatePriority, val job: Job)
typealias InternalMutator = PriorityMutator
typealias InterruptingMutator = PriorityMutator

/** MutatorMutex's state (private in the library): the running mutator and the lock. */
open class PriorityMutex {
    val currentMutator = AtomicReference<PriorityMutator?>(null)
    val mutex = Mutex()
}
typealias InterruptingMutex = PriorityMutex

/** A MutatorMutex whose replacement of the running mutator is MutatorMutex.tryMutateOrCancel. */
class InternalPriorityMutex : PriorityMutex() {
    fun replaceOrCancel(mutator: PriorityMutator) {
        while (true) {
            val old = currentMutator.get()
            if (old != null && mutator.priority < old.priority) {
                throw CancellationException("Current mutation had a higher priority")
            }
            if (currentMutator.compareAndSet(old, mutator)) {
                old?.job?.cancel(InterruptedMutationException("Mutation interrupted"))
                break
            }
        }
    }
}

/** MutationInterruptedException (internal in the library): the cancellation an interrupted mutation gets. */
@Suppress("FunctionName")
fun InterruptedMutationException(message: String): CancellationException = CancellationException(message)

// ---- Compose UI text MultiParagraphIntrinsics (SessionRepository's paragraph constructor) ----

typealias StyledText = androidx.compose.ui.text.AnnotatedString
typealias StyledRange = androidx.compose.ui.text.AnnotatedString.Range<out Any?>
typealias TextStyleSpec = androidx.compose.ui.text.TextStyle
typealias ParagraphSettings = androidx.compose.ui.text.ParagraphStyle
typealias ScreenDensity = androidx.compose.ui.unit.Density
typealias FontResolver = androidx.compose.ui.text.font.FontFamily.Resolver

/** AnnotatedString.Range(item, start, end), called with the item last. */
@Suppress("FunctionName")
fun StyledRange(start: Int, end: Int, item: Any?): AnnotatedString.Range<Any?> = AnnotatedString.Range(item, start, end)

/** TextStyle's paragraph and span parts (internal properties in the library; the same values). */
val TextStyle.paragraphStyle: ParagraphStyle get() = toParagraphStyle()
val TextStyle.spanStyle: SpanStyle get() = toSpanStyle()
val ParagraphStyle.align: TextAlign get() = textAlign
val ParagraphStyle.indent: TextIndent? get() = textIndent
val ParagraphStyle.motion: TextMotion? get() = textMotion

/** ParagraphIntrinsics under the merged class's member names. */
interface IntrinsicsProvider : ParagraphIntrinsics {
    fun minWidth(): Float
    fun maxWidth(): Float
    fun needsRefresh(): Boolean
    override val minIntrinsicWidth: Float get() = minWidth()
    override val maxIntrinsicWidth: Float get() = maxWidth()
    override val hasStaleResolvedFonts: Boolean get() = needsRefresh()
}

fun ParagraphIntrinsics.needsRefresh(): Boolean = hasStaleResolvedFonts

/** MultiParagraphIntrinsics' ParagraphIntrinsicInfo (internal in the library). */
class ParagraphEntry(val intrinsics: ParagraphIntrinsics, val startIndex: Int, val endIndex: Int)

/** ParagraphIntrinsics(text, style, spanStyles, placeholders, density, fontFamilyResolver). */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun ParagraphMeasurement(
    text: String, style: TextStyle, spanStyles: List<AnnotatedString.Range<SpanStyle>>,
    placeholders: List<StyledRange>, fontResolver: FontFamily.Resolver, density: Density,
): ParagraphIntrinsics =
    ParagraphIntrinsics(text, style, spanStyles, placeholders as List<AnnotatedString.Range<Placeholder>>, density, fontResolver)

/** MultiParagraphIntrinsics' lazy min (kind 0) and max (kind 1) intrinsic widths: the widest paragraph's. */
class WidthCalculation(private val owner: SessionRepository, private val kind: Int) : () -> Float {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Float = (owner.pending as List<ParagraphEntry>)
        .maxOfOrNull { if (kind == 0) it.intrinsics.minIntrinsicWidth else it.intrinsics.maxIntrinsicWidth } ?: 0f
}

/** The `sortedBy { it.start }` comparator of AnnotatedString's paragraph normalisation. */
class RangeComparator(private val kind: Int) : Comparator<AnnotatedString.Range<*>> {
    override fun compare(a: AnnotatedString.Range<*>, b: AnnotatedString.Range<*>): Int = a.start.compareTo(b.start)
}

/** The `{ it !is ParagraphStyle }` filter of getLocalAnnotations. */
class RangeFilter(private val kind: Int) : (AnnotatedString.Annotation) -> Boolean {
    override fun invoke(annotation: AnnotatedString.Annotation): Boolean = annotation !is ParagraphStyle
}

/** AnnotatedString.getLocalAnnotations(start, end, filter): the annotations of [start, end), rebased to start. */
fun collectRanges(
    text: AnnotatedString, start: Int, end: Int, filter: (AnnotatedString.Annotation) -> Boolean,
): List<AnnotatedString.Range<out AnnotatedString.Annotation>>? =
    TextInternals.annotations(text.subSequence(start, end))?.filter { filter(it.item) }

/** AnnotatedString's intersect(lStart, lEnd, rStart, rEnd). */
fun rangesIntersect(lStart: Int, lEnd: Int, rStart: Int, rEnd: Int): Boolean =
    TextInternals.intersect(lStart, lEnd, rStart, rEnd)

/** Compose's throwIllegalArgumentException. */
fun reportInvalidArgument(message: String): Nothing = throw IllegalArgumentException(message)

// ---- Compose runtime frame clock (SessionRepository's no-argument constructor) ----

/** A frame awaiter: fails with the clock's start error. */
interface FrameAwaiter {
    fun fail(error: Throwable)
}

/** Starts the frames when the first awaiter registers. */
fun interface FrameStarter {
    fun start()
}

/** Takes each awaiter when a frame is sent. */
fun interface AwaiterConsumer {
    fun accept(awaiter: Any?)
}

object InactiveHandle {
    @JvmField val INSTANCE: DisposableHandle = DisposableHandle { }
}

/** The awaiter list (a MutableVector in the library): items and count. */
class AwaiterList {
    var values: Array<Any?> = arrayOfNulls(16)
    var count: Int = 0

    fun add(item: Any?) {
        if (count == values.size) values = values.copyOf(count * 2)
        values[count++] = item
    }

    fun get(index: Int): Any? = values[index]

    fun remove(item: Any?) {
        val index = values.indexOf(item)
        if (index in 0 until count) {
            System.arraycopy(values, index + 1, values, index, count - index - 1)
            values[--count] = null
        }
    }

    fun clear() {
        values.fill(null)
        count = 0
    }
}

/** The registration's handle: disposing it runs [task]. */
@Suppress("FunctionName")
fun TaskRunner(task: CancelAwaiter): DisposableHandle = DisposableHandle { task() }

/** Removes the awaiter again while its registration's generation is current. */
class CancelAwaiter(
    private val awaiter: FrameAwaiter, private val owner: SessionRepository,
    private val generation: Ref.IntRef, private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        synchronized(owner.source) {
            if (((owner.cache as AtomicInteger).get() ushr 27 and 0xf) == generation.element) {
                (owner.storage as AwaiterList).remove(awaiter)
            }
        }
    }
}

// ---- Lifecycle SavedStateHandle (SessionRepository's map constructor) ----

/** SavedStateHandle's saved-state provider: the handle's values as a Bundle. */
class StateProvider(private val kind: Int, private val owner: SessionRepository) : SavedStateRegistry.SavedStateProvider {
    @Suppress("UNCHECKED_CAST")
    override fun saveState(): Bundle =
        bundleOf(*(owner.source as Map<String, Any?>).toList().toTypedArray())
}

// ---- PLACEHOLDERS: an unidentified SDK's client and the content-source case of SessionRepository ----
// (declared only as far as the constructors name them; nothing constructs these cases)

class ServiceOptions
class ServiceClient(val context: Context, val options: ServiceOptions, val kind: Int)
class ServiceConnector(val context: Context, val options: ServiceOptions)
class ContentSource

object EmptyCallbacks {
    @JvmField val INSTANCE: List<Any> = emptyList()
}

object EmptyListeners {
    @JvmField val INSTANCE: List<Any> = emptyList()
}

// ---- Room/sqlite: the connection and statement as DatabaseTask's DAO bodies name them ----

/** androidx.sqlite.SQLiteStatement. */
interface DbStatement : SQLiteStatement

/** androidx.sqlite.SQLiteConnection, whose prepare hands back a [DbStatement]. */
interface DbConnection : SQLiteConnection {
    override fun prepare(sql: String): DbStatement
}

/** androidx.room.util.SQLiteConnectionUtil. */
object SessionUtils {
    @JvmStatic fun getChangedRowCount(connection: SQLiteConnection): Int = getTotalChangedRows(connection)
}

private class DbStatementView(statement: SQLiteStatement) : DbStatement, SQLiteStatement by statement

/** A Room connection as a [DbConnection]: every member hands on to [connection]. */
class DbConnectionView(private val connection: SQLiteConnection) : DbConnection, SQLiteConnection by connection {
    override fun prepare(sql: String): DbStatement = DbStatementView(connection.prepare(sql))
}

// ---- PLACEHOLDERS: androidx.work (not among the project's libraries), for DatabaseTask's
// WorkSpecDao bodies (readWorkSpec, case 27). Declared only as far as those bodies name them;
// byte columns are kept as read, since their encodings are WorkManager's. ----

/** WorkInfo.State, by its stored ordinal. */
enum class k73 { ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED }

/** BackoffPolicy. */
enum class ng { EXPONENTIAL, LINEAR }

/** OutOfQuotaPolicy. */
enum class jo1 { RUN_AS_NON_EXPEDITED_WORK_REQUEST, DROP_WORK_REQUEST }

/** NetworkType. */
enum class hj1 { NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING, METERED, TEMPORARILY_UNMETERED }

/** Data, as its stored bytes. */
class tz(val bytes: ByteArray?)

/** NetworkRequestCompat, as its stored bytes. */
class cj1(val bytes: ByteArray?)

/** Constraints: the nine constraint columns in order. */
class zv(vararg val values: Any?)

/** WorkSpec: the workspec columns in the constructor's order. */
class v73(vararg val values: Any?)

/** WorkTypeConverters. */
object gt0 {
    @JvmStatic fun w(value: Int): k73 = k73.entries[value]
    @JvmStatic fun t(value: Int): ng = ng.entries[value]
    @JvmStatic fun v(value: Int): jo1 = jo1.entries[value]
    @JvmStatic fun u(value: Int): hj1 = hj1.entries[value]
    @JvmStatic fun M(bytes: ByteArray?): cj1 = cj1(bytes)
    @JvmStatic fun f(bytes: ByteArray?): LinkedHashSet<Any?> =
        throw UnsupportedOperationException("content URI triggers: androidx.work is not in the build")
}

/** Data.fromByteArray; convert: Flow.buffer (ActionTask case 13). */
object FlowUtils {
    @JvmStatic fun decode(bytes: ByteArray?): tz = tz(bytes)
    @JvmStatic fun convert(flow: kotlinx.coroutines.flow.Flow<*>, capacity: Int): kotlinx.coroutines.flow.Flow<*> = flow.buffer(capacity)
    /** AndroidDialog's DialogLayout (SuspendLambdaBlock case 1; LibraryPiecesBCompose.kt). */
    @JvmStatic fun collect(modifier: CombinableFilter?, content: (Any?, Any?) -> Any?, composer: ol0, changed: Int) = dialogLayout(modifier, content, composer)

    /** currentValueOf(local) of a node: the value in the composition locals it was attached with (a Dp boxed as the compiled code reads it). */
    @JvmStatic fun currentValueOf(node: ModifierNode, local: androidx.compose.runtime.CompositionLocal<*>): Any? =
        node.localMap[local].let { if (it is androidx.compose.ui.unit.Dp) Dp(it.value) else it }
}

// ---- kotlinx.serialization plugin pieces of AuthProviders' hand-compiled serializer ----

/** kotlinx.serialization.internal.BooleanSerializer. */
object BooleanSerializer {
    @JvmField val instance: KSerializer<Boolean> = Boolean.serializer()
}

/** UniProvider's generated serializer. */
object UniProviderSerializer {
    @JvmField val instance: KSerializer<UniProvider> = UniProvider.serializer()
}

/** The generated serializers' unknown-field failure (kotlinx.serialization.UnknownFieldException). */
object SerializationErrors {
    @JvmStatic fun throwUnknownField(index: Int): Nothing = throw SerializationInternals.unknownField(index)
}
