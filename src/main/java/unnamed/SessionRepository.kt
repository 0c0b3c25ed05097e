/*
 * Holds several unrelated roles in one class: each constructor fills the five untyped fields
 * source, holder, cache, storage and pending with different objects. Each method casts those
 * fields back to the types that one particular constructor stored, so a method works only on an
 * instance built by the matching constructor. The roles are splitting styled text into measured
 * paragraphs, a string-keyed value map mirrored into state flows, and an access and refresh token
 * session with DataStore settings. The others are a frame awaiter registry guarded by a lock and a
 * packed counter, bidirectional caret positioning over an Android Layout, and loading region
 * details into a UI state flow.
 */
package unnamed

import android.content.Context
import android.text.Layout
import android.text.TextUtils
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json
import android.app.Application
import androidx.compose.ui.text.style.TextDirection
import ru.caltebex.employee.core.model.AuthSession
import ru.caltebex.employee.core.model.RoleContextResponse
import java.text.Bidi
import java.time.Instant
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

/**
 * The unchecked casts silenced here are the field reads in the methods, which depend on the
 * instance having come from the matching constructor.
 */
@Suppress("UNCHECKED_CAST")
class SessionRepository : IntrinsicsProvider {
    /**
     * Set by every constructor: the styled text, a map copy, a Context, a lock object, a Layout,
     * an API object or a content source, depending on which constructor ran.
     */
    val source: Any
    /**
     * The no-argument and ContentSource constructors leave this null; registerAwaiter reads null
     * as no recorded failure.
     */
    var holder: Any? = null
    var cache: Any? = null
    var storage: Any? = null
    var pending: Any? = null

    /**
     * Splits the text into paragraphs by its paragraph style ranges and stores one ParagraphEntry
     * with a ParagraphMeasurement per paragraph in pending. cache and storage hold lazy values
     * that minWidth and maxWidth read.
     */
    constructor(
        text: StyledText,
        style: TextStyleSpec,
        placeholders: List<StyledRange>,
        density: ScreenDensity,
        fontResolver: FontResolver
    ) {
        source = text
        holder = placeholders
        // NONE mode adds no locking, so the first read of either lazy value must not race with
        // another thread.
        cache = lazy(LazyThreadSafetyMode.NONE, WidthCalculation(this, 0))
        storage = lazy(LazyThreadSafetyMode.NONE, WidthCalculation(this, 1))
        val baseParagraph = style.paragraphStyle
        val paragraphStyles = text.paragraphStyles
        val fullText = text.text
        // The flattening below walks the ranges in the order RangeComparator gives; null paragraph
        // styles give an empty list, which ends in a single base-style paragraph.
        val sorted: List<StyledRange> = if (paragraphStyles != null) {
            paragraphStyles.sortedWith(RangeComparator(6))
        } else {
            emptyList()
        }

        // Flattens nested paragraph style ranges into consecutive, non-overlapping ones
        val resolved = ArrayList<StyledRange>()
        // stack holds the open ranges, innermost last; position is the first offset not yet
        // emitted into resolved.
        val stack = ArrayDeque<StyledRange>()
        var position = 0
        // For example, ranges A [0,10), B [2,5) and C [7,9) are emitted by this loop and the drain
        // below as [0,2) A, [2,5) A+B, [5,7) A, [7,9) A+C and [9,10) A. The base style then covers
        // the text up to its length.
        for (index in 0 until sorted.size) {
            val range = sorted[index]
            // Each range's settings are merged with the base paragraph style before they are used.
            val paragraph = baseParagraph.merge(range.item as ParagraphSettings)
            val start = range.start
            val end = range.end
            if (start > end) {
                reportInvalidArgument("Reversed range is not supported")
            }
            // Before this range starts, the open ranges are closed. The innermost is emitted up to
            // start if it still covers start. Otherwise it is emitted up to its end, and every
            // range ending at that same offset is popped, so nested ranges sharing an end leave
            // together.
            while (position < start && !stack.isEmpty()) {
                val top = stack.last()
                val topEnd = top.end
                val topItem = top.item
                if (start < topEnd) {
                    resolved.add(StyledRange(position, start, topItem))
                    position = start
                    continue
                }
                resolved.add(StyledRange(position, topEnd, topItem))
                position = top.end
                while (!stack.isEmpty() && position == stack.last().end) {
                    stack.removeLast()
                }
            }
            // A gap that no open range covers gets the plain base style.
            if (position < start) {
                resolved.add(StyledRange(position, start, baseParagraph))
                position = start
            }
            val top = stack.lastOrNull()
            if (top != null) {
                val topEnd = top.end
                val topItem = top.item
                val topStart = top.start
                // Same bounds as the open range: the two are merged into one stack entry instead
                // of nesting.
                if (topStart == start && topEnd == end) {
                    stack.removeLast()
                    val merged = (topItem as ParagraphSettings).merge(paragraph)
                    stack.addLast(StyledRange(start, end, merged))
                } else if (topStart == topEnd) {
                    resolved.add(StyledRange(topStart, topEnd, topItem))
                    stack.removeLast()
                    stack.addLast(StyledRange(start, end, paragraph))
                } else {
                    // A range starting inside the open one must also end inside it; partial
                    // overlap is rejected.
                    if (topEnd < end) {
                        throw IllegalArgumentException()
                    }
                    // Nested range: pushed with the outer settings merged in, so the inner
                    // paragraph keeps the enclosing style where it sets nothing itself.
                    val merged = (topItem as ParagraphSettings).merge(paragraph)
                    stack.addLast(StyledRange(start, end, merged))
                }
            } else {
                stack.addLast(StyledRange(start, end, paragraph))
            }
        }
        // Drains the ranges still open after the last start, emitting each up to its end and
        // popping all ranges that end at the same offset.
        while (position <= fullText.length && !stack.isEmpty()) {
            val top = stack.last()
            val topItem = top.item
            val end = top.end
            resolved.add(StyledRange(position, end, topItem))
            while (!stack.isEmpty() && end == stack.last().end) {
                stack.removeLast()
            }
            position = end
        }
        // Text after the last range gets the base style.
        if (position < fullText.length) {
            resolved.add(StyledRange(position, fullText.length, baseParagraph))
        }
        // Empty text without ranges still yields one empty paragraph, so pending always holds at
        // least one entry.
        if (resolved.isEmpty()) {
            resolved.add(StyledRange(0, 0, baseParagraph))
        }

        val paragraphs = ArrayList<ParagraphEntry>(resolved.size)
        for (index in 0 until resolved.size) {
            val range = resolved[index]
            val start = range.start
            val end = range.end
            val paragraphText = if (start != end) fullText.substring(start, end) else ""
            // Collects the spans of the full text for this paragraph; a null result becomes an
            // empty list.
            val ranges = collectRanges(text, start, end, RangeFilter(3)) ?: emptyList()
            val paragraphSource = StyledText(paragraphText, ranges)
            var paragraph = range.item as ParagraphSettings
            // An unspecified direction takes the base paragraph's direction; every other field is
            // copied unchanged.
            if (paragraph.textDirection == TextDirection.Unspecified) {
                paragraph = ParagraphSettings(
                    paragraph.align,
                    baseParagraph.textDirection,
                    paragraph.lineHeight,
                    paragraph.indent,
                    paragraph.platformStyle,
                    paragraph.lineHeightStyle,
                    paragraph.lineBreak,
                    paragraph.hyphens,
                    paragraph.motion
                )
            }
            val paragraphStyle = TextStyleSpec(style.spanStyle, baseParagraph.merge(paragraph))
            val spanStyles = paragraphSource.spanStyles ?: emptyList()
            // Placeholders are moved to paragraph-relative offsets: one at [12,13) in a paragraph
            // starting at 10 becomes [2,3). A placeholder that intersects a paragraph but is not
            // fully inside it is reported as invalid.
            val allPlaceholders = holder as List<StyledRange>
            val localPlaceholders = ArrayList<StyledRange>(allPlaceholders.size)
            for (placeholderIndex in 0 until allPlaceholders.size) {
                val placeholder = allPlaceholders[placeholderIndex]
                val placeholderStart = placeholder.start
                val placeholderEnd = placeholder.end
                if (rangesIntersect(start, end, placeholderStart, placeholderEnd)) {
                    if (start > placeholderStart || placeholderEnd > end) {
                        reportInvalidArgument("placeholder can not overlap with paragraph.")
                    }
                    localPlaceholders.add(
                        StyledRange(placeholderStart - start, placeholderEnd - start, placeholder.item)
                    )
                }
            }
            val intrinsics = ParagraphMeasurement(
                paragraphText,
                paragraphStyle,
                spanStyles,
                localPlaceholders,
                fontResolver,
                density
            )
            // Each entry keeps its start and end in the full text next to its measurement.
            paragraphs.add(ParagraphEntry(intrinsics, start, end))
        }
        pending = paragraphs
    }

    /**
     * source is a copy of the given map, so later changes to the argument do not reach it. cache
     * and storage map keys to state flows that setValue updates.
     */
    constructor(map: Map<String, Any?>) {
        source = LinkedHashMap(map)
        holder = LinkedHashMap<String, Any?>()
        cache = LinkedHashMap<String, MutableStateFlow<Any?>>()
        storage = LinkedHashMap<String, MutableStateFlow<Any?>>()
        pending = StateProvider(2, this)
    }

    /**
     * holder keeps the in-memory access token and cache the session state. storage and pending are
     * AppComponent instances for the "refresh_token" and "uni_attempt" entries.
     */
    constructor(application: Application) {
        val context = application.applicationContext
        source = context
        holder = AtomicReference<AccessToken?>(null)
        cache = AtomicReference<SessionState?>(null)
        storage = AppComponent(context, "refresh_token")
        pending = AppComponent(context, "uni_attempt")
    }

    /**
     * Builds three ServiceClient instances with the indices 0, 1 and 2 and one ServiceConnector,
     * all from the application context with the same options.
     */
    constructor(context: Context, options: ServiceOptions) {
        val firstClient = ServiceClient(Objects.requireNonNull(context.applicationContext), options, 0)
        val secondClient = ServiceClient(Objects.requireNonNull(context.applicationContext), options, 1)
        val applicationContext = context.applicationContext
        val connector = ServiceConnector(applicationContext, options)
        val thirdClient = ServiceClient(Objects.requireNonNull(context.applicationContext), options, 2)
        source = context
        holder = firstClient
        cache = secondClient
        storage = connector
        pending = thirdClient
    }

    /**
     * Awaiter registry: source is a private lock object, cache the packed counter, storage the
     * current awaiter list and pending a spare list that swapAndNotify swaps in.
     */
    constructor() {
        source = Any()
        cache = AtomicInteger(0)
        storage = AwaiterList()
        pending = AwaiterList()
    }

    /**
     * Records paragraph ends as offsets just past each newline, with the text length as the last
     * end. "ab\ncd" gives [3, 5], "ab\n" gives only [3] and an empty text gives [0].
     */
    constructor(layout: Layout) {
        source = layout
        val paragraphEnds = ArrayList<Int>()
        var lineEnd = 0
        do {
            lineEnd = layout.text.indexOf('\n', lineEnd)
            if (lineEnd < 0) {
                lineEnd = layout.text.length
            } else {
                lineEnd++
            }
            paragraphEnds.add(lineEnd)
        } while (lineEnd < layout.text.length)
        holder = paragraphEnds
        val size = paragraphEnds.size
        val bidis = ArrayList<Bidi?>(size)
        for (index in 0 until size) {
            bidis.add(null)
        }
        // One Bidi slot per paragraph, filled lazily by paragraphBidi; storage marks the computed
        // slots, because a null slot can also be a computed single-direction result.
        cache = bidis
        storage = BooleanArray((holder as ArrayList<Int>).size)
    }

    /**
     * source is the API that fetches details, holder launches tasks, cache is the UI state flow
     * and storage is the error filter; pending later keeps the current load job.
     */
    constructor(api: Any, runner: TaskRunner, state: MutableStateFlow<AppUiState>, errorFilter: (Any?) -> Any?) {
        source = api
        holder = runner
        cache = state
        storage = errorFilter
    }

    constructor(contentSource: ContentSource) {
        source = contentSource
        storage = EmptyCallbacks.INSTANCE
        pending = EmptyListeners.INSTANCE
    }

    /**
     * Forces the lazy value in cache on the first call; valid only for the paragraph constructor.
     */
    override fun minWidth(): Float = ((cache as Lazy<*>).value as Number).toFloat()

    /**
     * True as soon as any paragraph's measurement reports needsRefresh; the scan stops at the
     * first one.
     */
    override fun needsRefresh(): Boolean {
        val paragraphs = pending as ArrayList<ParagraphEntry>
        for (index in 0 until paragraphs.size) {
            if (paragraphs[index].intrinsics.needsRefresh()) {
                return true
            }
        }
        return false
    }

    override fun maxWidth(): Float = ((storage as Lazy<*>).value as Number).toFloat()

    fun getAccessToken(): AccessToken? = (holder as AtomicReference<AccessToken?>).get()

    /**
     * Adds the awaiter under the lock and bumps the packed counter. If a failure was recorded
     * before, the awaiter fails at once and an inactive handle is returned. The returned handle
     * carries the generation seen at registration through CancelAwaiter.
     */
    fun registerAwaiter(awaiter: FrameAwaiter, onFirstAwaiter: FrameStarter): DisposableHandle {
        val generation = Ref.IntRef()
        generation.element = -1
        var isFirst = 0
        synchronized(source) {
            val failure = holder as Throwable?
            if (failure != null) {
                awaiter.fail(failure)
                return InactiveHandle.INSTANCE
            }
            // Low 27 bits count the registered awaiters, the next 4 bits hold the generation
            val counter = cache as AtomicInteger
            var current: Int
            var next: Int
            do {
                current = counter.get()
                next = current + 1
            } while (!counter.compareAndSet(current, next))
            // For example, a counter of 0x08000000 (generation 1, count 0) becomes 0x08000001: the
            // count is 1, so this caller starts onFirstAwaiter, and generation 1 is recorded.
            isFirst = if ((0x7ffffff and next) == 1) 1 else 0
            generation.element = next ushr 27 and 0xf
            (storage as AwaiterList).add(awaiter)
        }
        // start runs outside the lock. If it throws, the error is recorded in holder and every
        // waiting awaiter fails with it. The list is then cleared and the counter reset to count 0
        // with the generation advanced by one, wrapping from 15 to 0.
        if (isFirst != 0) {
            try {
                onFirstAwaiter.start()
            } catch (e: Throwable) {
                synchronized(source) {
                    // Only the first failure is kept; a later failure leaves the recorded one in
                    // place.
                    if (holder as Throwable? == null) {
                        holder = e
                        val awaiters = storage as AwaiterList
                        val items = awaiters.values
                        val count = awaiters.count
                        for (index in 0 until count) {
                            (items[index] as FrameAwaiter).fail(e)
                        }
                        (storage as AwaiterList).clear()
                        val counter = cache as AtomicInteger
                        var current: Int
                        do {
                            current = counter.get()
                        } while (!counter.compareAndSet(current, ((current ushr 27 and 0xf) + 1 and 0xf) shl 27))
                    }
                }
            }
        }
        return TaskRunner(CancelAwaiter(awaiter, this, generation, 0))
    }

    /**
     * Computes the Bidi of one paragraph once and caches it, null included, through the computed
     * flags. A paragraph that needs no bidi, or whose Bidi has a single run, yields null, and
     * horizontalPosition then takes its single-direction path.
     */
    fun paragraphBidi(paragraphIndex: Int): Bidi? {
        val layout = source as Layout
        val paragraphEnds = holder as ArrayList<Int>
        val bidis = cache as ArrayList<Bidi?>
        val computed = storage as BooleanArray
        if (computed[paragraphIndex]) {
            return bidis[paragraphIndex]
        }
        val start = if (paragraphIndex == 0) 0 else paragraphEnds[paragraphIndex - 1]
        val end = paragraphEnds[paragraphIndex]
        val length = end - start
        val buffer = pending as CharArray?
        val chars = if (buffer == null || buffer.size < length) CharArray(length) else buffer
        TextUtils.getChars(layout.text, start, end, chars, 0)
        var bidi: Bidi?
        if (Bidi.requiresBidi(chars, 0, length)) {
            // The base direction comes from the layout: paragraph direction -1 (right to left)
            // selects Bidi flag 1, anything else flag 0 (left to right).
            val flags = if (layout.getParagraphDirection(layout.getLineForOffset(paragraphStart(paragraphIndex))) == -1) 1 else 0
            bidi = Bidi(chars, 0, null, 0, length, flags)
            // A single run means the whole paragraph has one direction, which is stored as null
            // like the no-bidi case.
            if (bidi.runCount == 1) {
                bidi = null
            }
        } else {
            bidi = null
        }
        bidis[paragraphIndex] = bidi
        computed[paragraphIndex] = true
        // Without a Bidi, chars becomes the buffer for the next call.
        var reusable: CharArray? = chars
        if (bidi != null) {
            // The Bidi may keep the array, so it is not reused as buffer
            val current = pending as CharArray?
            reusable = if (chars === current) null else current
        }
        pending = reusable
        return bidi
    }

    /**
     * Reads the stored URL once from DataStore; a missing or blank value falls back to the default
     * before normalizeApiUrl is applied.
     */
    suspend fun getApiUrl(): String {
        val context = source as Context
        val preferences = context.dataStore.data.first()
        val stored = preferences[API_URL_KEY] ?: ""
        return normalizeApiUrl(if (stored.isBlank()) "https://backend.example/" else stored)
    }

    /**
     * Same result as getApiUrl.
     */
    suspend fun apiBaseUrl(): String = getApiUrl()

    suspend fun baseUrl(): String = getApiUrl()

    /**
     * Starts a session without a token binding, so both tokens get a null tag, and returns the
     * same session object.
     */
    fun applyAuthSession(session: AuthSession): AuthSession {
        startSession(session, null)
        return session
    }

    suspend fun getCachedMe(): String? {
        val context = source as Context
        val preferences = context.dataStore.data.first()
        return preferences[CACHED_ME_KEY]
    }

    /**
     * Clears the access token, the session state and the stored refresh token only when neither
     * the in-memory access token nor the stored refresh token carries a tag. A missing token
     * counts as untagged.
     */
    fun clearSessionIfUnbound() {
        val tokenRef = holder as AtomicReference<AccessToken?>
        val token = tokenRef.get()
        if (token?.tag == null) {
            val stored = readRefreshToken()
            if (stored?.tag == null) {
                tokenRef.set(null)
                (cache as AtomicReference<SessionState?>).set(null)
                (storage as AppComponent).clearRefreshToken()
            }
        }
    }

    /**
     * The read and any write happen inside one DataStore edit, so a blank or missing id is
     * replaced by a new random UUID once, and later calls return the stored one.
     */
    suspend fun getDeviceInstanceId(): String {
        var deviceInstanceId = ""
        val context = source as Context
        context.dataStore.edit { preferences ->
            val stored = preferences[DEVICE_INSTANCE_ID_KEY]
            if (stored.isNullOrBlank()) {
                val created = UUID.randomUUID().toString()
                preferences[DEVICE_INSTANCE_ID_KEY] = created
                deviceInstanceId = created
            } else {
                deviceInstanceId = stored
            }
        }
        return deviceInstanceId
    }

    /**
     * Under the lock, swaps the current awaiter list with the spare and resets the counter to
     * count 0 with the next generation. It then hands each awaiter of the old list to consumer,
     * still under the lock, and clears that list so it becomes the spare. Registrations after the
     * swap go into the fresh list.
     */
    fun swapAndNotify(consumer: AwaiterConsumer) {
        synchronized(source) {
            val awaiters = storage as AwaiterList
            storage = pending as AwaiterList
            pending = awaiters
            val counter = cache as AtomicInteger
            var current: Int
            do {
                current = counter.get()
            } while (!counter.compareAndSet(current, ((current ushr 27 and 0xf) + 1 and 0xf) shl 27))
            val count = awaiters.count
            for (index in 0 until count) {
                consumer.accept(awaiters.get(index))
            }
            awaiters.clear()
        }
    }

    /**
     * Clamps offset to the end of its line before asking the layout for the primary or secondary
     * horizontal position.
     */
    fun clampedHorizontal(offset: Int, primary: Boolean): Float {
        val layout = source as Layout
        val lineEnd = layout.getLineEnd(layout.getLineForOffset(offset))
        val clamped = if (offset > lineEnd) lineEnd else offset
        if (primary) {
            return layout.getPrimaryHorizontal(clamped)
        }
        return layout.getSecondaryHorizontal(clamped)
    }

    /**
     * Upstream offsets at a line boundary inside the text are resolved through bidi runs, so the
     * position lands at the visual edge of the run next to the boundary. Every other case uses
     * clampedHorizontal.
     */
    fun horizontalPosition(offset: Int, primary: Boolean, upstream: Boolean): Float {
        val layout = source as Layout
        if (!upstream) {
            return clampedHorizontal(offset, primary)
        }
        val line = lineForOffset(layout, offset, upstream)
        val lineStart = layout.getLineStart(line)
        val lineEnd = layout.getLineEnd(line)
        if (offset != lineStart && offset != lineEnd) {
            return clampedHorizontal(offset, primary)
        }
        if (offset != 0 && offset != layout.text.length) {
            val paragraph = paragraphIndex(offset, upstream)
            var isRtl = layout.getParagraphDirection(layout.getLineForOffset(paragraphStart(paragraph))) == -1
            // Trailing whitespace is kept out of the line's bidi: lastVisibleOffset moves the line
            // end back over it.
            val visibleEnd = lastVisibleOffset(lineEnd, lineStart)
            val paragraphStartOffset = paragraphStart(paragraph)
            val lineStartInParagraph = lineStart - paragraphStartOffset
            val lineEndInParagraph = visibleEnd - paragraphStartOffset
            val bidi = paragraphBidi(paragraph)
            val lineBidi = bidi?.createLineBidi(lineStartInParagraph, lineEndInParagraph)
            // With more than one run on the line, runs get absolute offsets, and an odd level
            // marks a right-to-left run. reorderVisually then puts them in visual order using
            // their levels.
            if (lineBidi != null && lineBidi.runCount != 1) {
                val runCount = lineBidi.runCount
                val runs = Array(runCount) { index ->
                    BidiRun(
                        lineBidi.getRunStart(index) + lineStart,
                        lineBidi.getRunLimit(index) + lineStart,
                        lineBidi.getRunLevel(index) % 2 == 1
                    )
                }
                val levelCount = lineBidi.runCount
                val levels = ByteArray(levelCount) { index -> lineBidi.getRunLevel(index).toByte() }
                Bidi.reorderVisually(levels, 0, runs, 0, runCount)
                // At the line start, finds the visual run that begins at offset and returns the
                // edge of the neighbouring run; the first and last visual runs map to the line's
                // left and right edges.
                if (offset == lineStart) {
                    var startRun = 0
                    while (true) {
                        if (startRun >= runCount) {
                            startRun = -1
                            break
                        }
                        if (runs[startRun].start == offset) {
                            break
                        }
                        startRun++
                    }
                    val run = runs[startRun]
                    // isRtl is flipped for the primary position, or when the run's direction
                    // equals the paragraph's, and then chooses the side to step to.
                    if (primary || isRtl == run.isRtl) {
                        isRtl = !isRtl
                    }
                    if (startRun == 0 && isRtl) {
                        return layout.getLineLeft(line)
                    }
                    if (startRun == runCount - 1 && !isRtl) {
                        return layout.getLineRight(line)
                    }
                    if (isRtl) {
                        return layout.getPrimaryHorizontal(runs[startRun - 1].start)
                    }
                    return layout.getPrimaryHorizontal(runs[startRun + 1].start)
                }
                // At the line end, an offset past the visible end is first moved back over
                // whitespace so that it matches a run end.
                val target = if (offset > visibleEnd) lastVisibleOffset(offset, lineStart) else offset
                var endRun = 0
                while (true) {
                    if (endRun >= runCount) {
                        endRun = -1
                        break
                    }
                    if (runs[endRun].end == target) {
                        break
                    }
                    endRun++
                }
                val run = runs[endRun]
                if (!primary && isRtl != run.isRtl) {
                    isRtl = !isRtl
                }
                if (endRun == 0 && isRtl) {
                    return layout.getLineLeft(line)
                }
                if (endRun == runCount - 1 && !isRtl) {
                    return layout.getLineRight(line)
                }
                if (isRtl) {
                    return layout.getPrimaryHorizontal(runs[endRun - 1].end)
                }
                return layout.getPrimaryHorizontal(runs[endRun + 1].end)
            }
            // Single-direction line: the first character's direction, together with primary and
            // whether offset is the line start, decides between the line's left and right edge.
            val rtlCharAt = layout.isRtlCharAt(lineStart)
            if (primary || isRtl == rtlCharAt) {
                isRtl = !isRtl
            }
            if (if (offset == lineStart) isRtl else !isRtl) {
                return layout.getLineLeft(line)
            }
            return layout.getLineRight(line)
        }
        // Offsets 0 and the text length take the plain lookup.
        return clampedHorizontal(offset, primary)
    }

    /**
     * Binary search over the paragraph ends: an exact hit on an end belongs to the next paragraph,
     * and a miss gives the insertion point. With ends [3, 5], offsets 3 and 4 both give 1;
     * upstream turns offset 3 back into 0, the paragraph it ends.
     */
    fun paragraphIndex(offset: Int, upstream: Boolean): Int {
        val paragraphEnds = holder as ArrayList<Int>
        var index = paragraphEnds.binarySearch(offset)
        if (index < 0) {
            index++
            index = -index
        } else {
            index++
        }
        if (upstream && index > 0) {
            val previous = index - 1
            if (offset == paragraphEnds[previous]) {
                return previous
            }
        }
        return index
    }

    /**
     * A paragraph starts at the previous paragraph's end; the first starts at 0.
     */
    fun paragraphStart(paragraphIndex: Int): Int {
        if (paragraphIndex == 0) {
            return 0
        }
        return (holder as ArrayList<Int>)[paragraphIndex - 1]
    }

    // Moves the end back over trailing whitespace, but not before the start
    fun lastVisibleOffset(end: Int, start: Int): Int {
        var offset = end
        while (offset > start) {
            val charAt = (source as Layout).text[offset - 1]
            // U+2007 is excluded from the skipped range, so it counts as visible; any character
            // not listed ends the scan.
            if (charAt != ' ' && charAt != '\n' && charAt != '\u1680'
                && (charAt < '\u2000' || charAt > '\u200a' || charAt == '\u2007') && charAt != '\u205f'
                && charAt != '\u3000'
            ) {
                return offset
            }
            offset--
        }
        return offset
    }

    /**
     * Returns the id and version that saveMobileDevice stored for the role, or null when either
     * key is missing or the version is not an integer.
     */
    suspend fun getMobileDevice(role: String): Pair<String, Int>? {
        val context = source as Context
        val preferences = context.dataStore.data.first()
        val deviceId = preferences[stringPreferencesKey("mobile_device_id_$role")]
        if (deviceId != null) {
            val version = preferences[stringPreferencesKey("mobile_device_version_$role")]
            if (version != null) {
                val versionNumber = version.toIntOrNull()
                if (versionNumber != null) {
                    return Pair(deviceId, versionNumber)
                }
            }
        }
        return null
    }

    /** Keeps the device registration of [role] for getMobileDevice (id and version as text). */
    suspend fun saveMobileDevice(role: String, deviceId: String?, version: Int) {
        (source as Context).dataStore.edit { preferences ->
            if (deviceId == null) {
                // A null id removes both keys, so getMobileDevice returns null for the role
                // afterwards.
                preferences.remove(stringPreferencesKey("mobile_device_id_$role"))
                preferences.remove(stringPreferencesKey("mobile_device_version_$role"))
            } else {
                preferences[stringPreferencesKey("mobile_device_id_$role")] = deviceId
                preferences[stringPreferencesKey("mobile_device_version_$role")] = version.toString()
            }
        }
    }

    /**
     * Does nothing without a selected region. Otherwise it cancels the previous load job, marks
     * loading with no error and launches a RegionLoadTask for the current route and stop. Its job
     * is kept in pending so that the next reload can cancel it.
     */
    fun reloadRegion() {
        val state = cache as MutableStateFlow<AppUiState>
        val regionAccess = state.value.selectedRegion ?: return
        (pending as Job?)?.cancel(null)
        val routeId = state.value.browseRouteId
        val stopId = state.value.browseStopId
        state.update { it.copy(browseLoading = true, browseError = null) }
        pending = (holder as TaskRunner).launch(RegionLoadTask(this, regionAccess, routeId, stopId, null, 7))
    }

    /**
     * Fetches details for the point and applies them only if the point is active and the UI still
     * shows the same stop selection on the map tab, with no route and no load in progress. Errors
     * the error filter matches are dropped.
     */
    suspend fun loadSelectionDetails(point: MapPoint) {
        val state = cache as MutableStateFlow<AppUiState>
        val selection = state.value.browseStopId ?: return
        val result = runCatching { (source as DetailsApi).fetchDetails(point.id) }
        val error = result.exceptionOrNull()
        // Cancellation is rethrown rather than handled as a failed fetch.
        if (error is CancellationException) {
            throw error
        }
        val value = state.value
        if (point.isActive() && value.selectedTab == ScreenMode.Map && value.browseRouteId == null && !value.browseLoading &&
            value.browseStopId === selection && (error == null || !(storage as ErrorFilter).matches(error))
        ) {
            state.update { current ->
                val failure = result.exceptionOrNull()
                if (failure == null) {
                    val details = result.getOrThrow()
                    current.copy(
                        browseBoard = details,
                        browseFleetUnavailable = false
                    )
                } else if (failure is ApiException && failure.statusCode == 403) {
                    current.copy(browseStopId = null, browseError = failure.errorText, browseFleetUnavailable = false)
                } else if (failure is ApiException &&
                    (failure.statusCode == 0 || 500 <= failure.statusCode && failure.statusCode < 600)
                ) {
                    current.copy(browseFleetUnavailable = true)
                } else {
                    current
                }
            }
        }
    }

    fun saveRefreshToken(token: StoredRefreshToken) {
        val preference = storage as AppComponent
        // readRefreshToken depends on this shape: only a tagged token is written as JSON, which
        // starts with a brace.
        val value = if (token.tag == null) {
            token.token
        } else {
            Json.encodeToString(StoredRefreshToken.serializer(), token)
        }
        preference.saveRefreshToken(value)
    }

    /**
     * Updates the access token atomically through RoleContextTokenUpdate, then replaces the
     * session state with the response's role fields.
     */
    fun applyRoleContext(response: RoleContextResponse) {
        (holder as AtomicReference<AccessToken?>).updateAndGet(RoleContextTokenUpdate(response))
        (cache as AtomicReference<SessionState?>).set(
            SessionState(
                response.roleState,
                response.availableContexts,
                response.activeContext,
                response.sessionRevision,
                response.sessionFamilyId
            )
        )
    }

    /**
     * Saves the refresh token first, then sets the access token and session state. A null binding
     * leaves both tags null, so the refresh token is stored as plain text.
     */
    fun startSession(session: AuthSession, binding: TokenBinding?) {
        saveRefreshToken(StoredRefreshToken(session.refreshToken, binding?.refreshTag))
        (holder as AtomicReference<AccessToken?>).set(AccessToken(session.accessToken, binding?.accessTag))
        (cache as AtomicReference<SessionState?>).set(
            SessionState(
                session.roleState,
                session.availableContexts,
                session.activeContext,
                session.sessionRevision,
                session.sessionFamilyId
            )
        )
    }

    // Plain tokens are stored as is, tokens with a tag as JSON
    fun readRefreshToken(): StoredRefreshToken? {
        val stored = (storage as AppComponent).loadRefreshToken()
        if (stored != null) {
            if (stored.startsWith("{", false)) {
                // Malformed JSON yields null rather than an exception.
                val decoded = runCatching { Json.decodeFromString(StoredRefreshToken.serializer(), stored) }
                return decoded.getOrNull()
            }
            return StoredRefreshToken(stored, null)
        }
        return null
    }

    /**
     * The UNI sign-in attempt waiting for its callback, kept encrypted under "uni_attempt" so it
     * outlives the process while the browser is open.
     */
    var pendingLogin: PendingLogin?
        get() = (pending as AppComponent).loadRefreshToken()?.let {
            // Content that does not decode reads as no pending login.
            runCatching { Json.decodeFromString(PendingLogin.serializer(), it) }.getOrNull()
        }
        set(value) {
            val preference = pending as AppComponent
            // Null clears the stored entry instead of writing an empty value.
            if (value == null) preference.clearRefreshToken() else preference.saveRefreshToken(Json.encodeToString(PendingLogin.serializer(), value))
        }

    suspend fun getSelectedRegionId(): String? {
        val context = source as Context
        val preferences = context.dataStore.data.first()
        return preferences[SELECTED_REGION_ID_KEY]
    }

    /**
     * Writes the map, then pushes the value into the matching flow of each flow map where one
     * exists; keys without a flow only update the map.
     */
    fun setValue(key: String, value: Any?) {
        (source as LinkedHashMap<String, Any?>)[key] = value
        val flow = (cache as LinkedHashMap<String, MutableStateFlow<Any?>>)[key]
        if (flow != null) {
            flow.value = value
        }
        val otherFlow = (storage as LinkedHashMap<String, MutableStateFlow<Any?>>)[key]
        if (otherFlow != null) {
            otherFlow.value = value
        }
    }

    /**
     * Stores the URL already normalized; getApiUrl applies normalizeApiUrl again on read.
     */
    suspend fun setApiUrl(url: String) {
        val normalized = normalizeApiUrl(url)
        val context = source as Context
        context.dataStore.edit { preferences ->
            preferences[API_URL_KEY] = normalized
        }
    }

    /**
     * DataStore key names; renaming one leaves values stored under the old name unread.
     */
    companion object {
        @JvmField
        val API_URL_KEY = stringPreferencesKey("api_url")

        @JvmField
        val SELECTED_REGION_ID_KEY = stringPreferencesKey("selected_region_id")

        @JvmField
        val CACHED_ME_KEY = stringPreferencesKey("cached_me")

        @JvmField
        val PENDING_PROFILE_KEY_KEY = stringPreferencesKey("pending_profile_key")

        @JvmField
        val PENDING_PROFILE_SIGNATURE_KEY = stringPreferencesKey("pending_profile_signature")

        @JvmField
        val DEVICE_INSTANCE_ID_KEY = stringPreferencesKey("device_instance_id")
    }
}
