// Facades for the merged class AppComponent (src/main/java/unnamed/AppComponent.java), not app code.
// - The library pieces merged into AppComponent that nothing in the app constructs: Compose runtime
//   SnapshotThreadLocal (ThreadValueMap, CommonConstants, ThreadIds, MainThread), Compose
//   SaveableStateRegistry's entry (KeyedListStore over androidx.collection's MutableScatterMap,
//   KeyedListener, MapDefaults), ui-text's locale delegate (LocaleListWrapper / LocaleWrapper over
//   androidx.compose.ui.text.intl), emoji2's EmojiProcessor (EmojiEntry, FlatBufferTable,
//   GlyphChecker, EmojiMatcher, EmojiNode, EmojiSpanCollector, ValueHolder), Compose UI's
//   CanvasDrawScope draw parameters (DrawScopeImpl, DrawParams, DrawCanvas over ui-graphics'
//   Canvas), lifecycle-service's ServiceLifecycleDispatcher (DispatchRunnable, LifecycleEvent over
//   the real LifecycleRegistry and Lifecycle.Event), and a provider source of unknown origin
//   (ProviderSource, ServiceProvider, CoroutineProvider and their configs). Types internal to their
//   libraries or read as fields by the compiled code are declared here with only the members it
//   touches.
package unnamed

import android.graphics.Paint
import android.os.Looper
import android.util.SparseArray
import androidx.collection.MutableScatterMap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList

class ThreadValueMap(@JvmField val keys: LongArray, @JvmField val values: Array<Any?>) {
    fun indexOf(threadId: Long): Int = keys.indexOf(threadId)
    fun with(threadId: Long, value: Any?): ThreadValueMap = ThreadValueMap(keys + threadId, values + value)
}

object CommonConstants {
    @JvmField val emptyThreadValueMap = ThreadValueMap(LongArray(0), arrayOf())
}

object ThreadIds {
    @JvmStatic fun currentThreadId(): Long = Thread.currentThread().id
}

object MainThread {
    @JvmField val id: Long = Looper.getMainLooper().thread.id
}

class KeyedListStore {
    private val map = MutableScatterMap<Any, Any>()
    fun remove(key: Any): Any? = map.remove(key)
    operator fun set(key: Any, value: Any) = map.set(key, value)
}

interface KeyedListener : () -> Any?

object MapDefaults {
    @JvmField val emptyGroup = longArrayOf(-0x7f7f7f7f7f7f7f01L, -1L)
}

class LocaleWrapper(platformLocale: java.util.Locale) {
    @JvmField val locale = Locale(platformLocale.toLanguageTag())
}

class LocaleListWrapper(locales: List<LocaleWrapper>) {
    @JvmField val localeList = LocaleList(locales.map { it.locale })
}

class ValueHolder(@JvmField val primary: Any?, @JvmField val secondary: Any?)

class FlatBufferTable(@JvmField val buffer: Any, @JvmField val position: Int, private val vtable: IntArray) {
    fun fieldOffset(field: Int): Int = vtable.getOrElse(field / 2 - 2) { 0 }
}

class EmojiEntry(private val item: FlatBufferTable) {
    @JvmField var glyphState: Int = 0
    fun getMetadataItem(): FlatBufferTable = item
}

class EmojiNode(@JvmField val metadata: EmojiEntry?) {
    @JvmField val children = SparseArray<EmojiNode>()
}

class GlyphChecker(@JvmField val paint: Paint) {
    companion object {
        @JvmField val stringBuilders = ThreadLocal<StringBuilder>()
    }
}

class EmojiMatcher(private val root: EmojiNode) {
    @JvmField var state = 1
    @JvmField var currentNode = root
    @JvmField var flushNode: EmojiNode = root
    @JvmField var matchedCount = 0
    @JvmField var lastCodepoint = 0

    fun reset() {
        state = 1
        currentNode = root
        matchedCount = 0
    }

    /** A single code point is an emoji only when followed by U+FE0F (emoji presentation). */
    fun prefersEmojiPresentation(): Boolean = lastCodepoint == 0xFE0F
}

interface EmojiSpanCollector {
    fun onMatch(sequence: CharSequence, start: Int, end: Int, metadata: EmojiEntry): Boolean
    fun getResult(): Any?
}

interface DrawCanvas : androidx.compose.ui.graphics.Canvas

class DrawParams {
    @JvmField var canvas: DrawCanvas? = null
    @JvmField var size: Long = 0L
    @JvmField var density: Density? = null
    @JvmField var layoutDirection: LayoutDirection? = null
}

class DrawScopeImpl {
    @JvmField val drawParams = DrawParams()
}

class LifecycleEvent(@JvmField val event: Lifecycle.Event)

/** Delivers the event to the registry once. */
class DispatchRunnable(private val registry: LifecycleRegistry, private val event: LifecycleEvent) : Runnable {
    private var wasExecuted = false

    override fun run() {
        if (!wasExecuted) {
            registry.handleLifecycleEvent(event.event)
            wasExecuted = true
        }
    }
}

interface ServiceProvider

interface CoroutineProvider

class ServiceConfig

class CoroutineConfig

class ServiceProviderImpl(@JvmField val config: ServiceConfig) : ServiceProvider

class CoroutineProviderImpl(@JvmField val config: CoroutineConfig) : CoroutineProvider

interface ProviderSource {
    fun getRetrofitProvider(): ServiceProvider
    fun getCoroutineProvider(): CoroutineProvider
}
