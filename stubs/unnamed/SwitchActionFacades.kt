// Facades (not app code) for the merged class SwitchActionLambda (src/main/java/unnamed/SwitchActionLambda.java):
// - FunctionReferenceImpl: kotlin.jvm.internal.FunctionReferenceImpl's constructor and bound receiver (the real
//   class's equals compares receiver, owner, name and signature, which the merged kinds can share: the
//   profile editor builds kinds 6, 5 and 7 with the same empty name).
// - The library cases nothing in the app constructs, with only the members they touch: Compose UI's
//   FocusInvalidationManager pass (kind 3: FocusInvalidationManager, FocusOwner, FocusTargetNode, FocusEventNode,
//   ActivationState = FocusStateImpl, NodeSet = MutableScatterSet, ModifierNode = Modifier.Node, LayoutNode,
//   NodeChain, NodeUtils.requireLayoutNode), FocusTargetNode.fetchState (kind 4), a composition-local holder (kind 2),
//   a connection client's shutdown (kind 12), the content-capture session of a view (kind 0: ViewApi29/30).
//   Compose's own versions are internal with mangled member names, so the compiled code's names are kept here.
package unnamed

import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.collection.MutableScatterSet
import java.io.Closeable
import kotlinx.coroutines.CoroutineScope

/** kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags): the bound receiver. */
abstract class FunctionReferenceImpl(
    @JvmField val arity: Int,
    @JvmField protected val receiver: Any?,
    @JvmField val owner: Class<*>?,
    @JvmField val name: String,
    @JvmField val signature: String,
    @JvmField val flags: Int,
)

/** Compose's FocusStateImpl. */
enum class ActivationState { Active, ActiveParent, Captured, Inactive }

/**
 * androidx.collection.MutableScatterSet with its backing arrays, as the compiled loops read them
 * (the library's own arrays are internal to Kotlin callers).
 */
class NodeSet(@JvmField val elements: Array<Any?>, @JvmField val metadata: LongArray) {
    private val members = MutableScatterSet<Any?>()
    fun contains(element: Any?): Boolean = members.contains(element)
    fun remove(element: Any?): Boolean = members.remove(element)
    fun clear() = members.clear()
}

/** Modifier.Node. */
open class ModifierNode {
    @JvmField var node: ModifierNode = this
    @JvmField var parent: ModifierNode? = null
    @JvmField var kindSet: Int = 0
    @JvmField var aggregateChildKindSet: Int = 0
    @JvmField var isAttached: Boolean = false
    /** The composition locals of the layout node it is attached to. */
    @JvmField var localMap: androidx.compose.runtime.CompositionLocalMap = androidx.compose.runtime.CompositionLocalMap.Empty
}

class NodeChain(@JvmField val head: ModifierNode, @JvmField val tail: ModifierNode)

open class LayoutNode(@JvmField val nodes: NodeChain, private val parentNode: LayoutNode?) {
    fun parent(): LayoutNode? = parentNode

    /** Its semantics id, whether it is attached, and its owner (RectTrackingModifier). */
    @JvmField var semanticsId: Int = 0
    @JvmField var isAttached: Boolean = false
    @JvmField var owner: Owner? = null
}

object NodeUtils {
    @JvmStatic fun requireLayoutNode(node: FocusTargetNode): LayoutNode =
        node.layoutNode ?: throw IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?")
}

interface FocusEventNode {
    fun onFocusEvent(state: ActivationState)
}

open class FocusTargetNode(@JvmField val layoutNode: LayoutNode?) : ModifierNode() {
    @JvmField var state: ActivationState = ActivationState.Inactive
    fun focusState(): ActivationState = state
    open fun invalidateFocus() {}

    companion object {
        @JvmStatic fun fetchState(node: FocusTargetNode): ActivationState = node.focusState()
    }
}

class FocusNodeOwner(@JvmField val targetNode: FocusTargetNode)

abstract class FocusOwner(@JvmField val rootFocusNode: FocusTargetNode) {
    abstract fun activeFocusTarget(): FocusTargetNode?
    abstract fun clearFocus()
}

class FocusInvalidationManager(
    @JvmField val focusTargetNodes: NodeSet,
    @JvmField val focusEventNodes: NodeSet,
    @JvmField val focusOwner: FocusOwner,
) {
    @JvmField var scheduled: Boolean = false
}

/** A CompositionLocal consumer node: its current value. */
interface NodeHost {
    fun currentValue(): Any?
}

object Preconditions {
    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}

interface ConnectionPool : Closeable
interface Connection : Closeable

class ConnectionManager(@JvmField val pool: Any?, @JvmField val activeConnection: Any?)

/** A client whose scope, pool and connection are set when it starts (lateinit in the library). */
abstract class ConnectionClient {
    @JvmField var coroutineScope: CoroutineScope? = null
    @JvmField var connectionManager: ConnectionManager? = null
    abstract fun stop()
}

/** View content capture: ViewCompat's API 29/30 helpers. */
object ViewApi30 {
    @JvmStatic fun prepare(view: View) {
        if (android.os.Build.VERSION.SDK_INT >= 30 && view.importantForContentCapture == View.IMPORTANT_FOR_CONTENT_CAPTURE_AUTO) {
            view.importantForContentCapture = View.IMPORTANT_FOR_CONTENT_CAPTURE_YES
        }
    }
}

object ViewApi29 {
    @JvmStatic fun getContentCaptureSession(view: View): ContentCaptureSession? =
        if (android.os.Build.VERSION.SDK_INT >= 29) view.contentCaptureSession else null
}
