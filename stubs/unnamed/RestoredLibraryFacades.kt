// Facades for library pieces compiled into the app's merged classes that nothing in the app runs
// (dead library cases kept from the first commit). Each name is the one the first commit uses; each
// hands on to the real library member, or, where the library keeps the piece private, holds the
// same state the library does. Not app code.
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

// ---- kotlin ----

/** kotlin.Unit.INSTANCE under its minified name. */
object t03 {
    @JvmField val a: Unit = Unit
}

// ---- Compose UI semantics (DatabaseTask cases 0, 1, 3, 7, 8: Modifier.semantics blocks) ----

/** SemanticsPropertyReceiver, the receiver of a semantics block. */
interface WriteConnection : SemanticsPropertyReceiver

/** The value set under [Keys.defaultValueKey] (the first commit does not say which library value it is). */
class DefaultValue

/** The semantics property keys the blocks set. */
object Keys {
    @JvmField val textKey: SemanticsPropertyKey<String> = SemanticsProperties.PaneTitle
    @JvmField val floatKey: SemanticsPropertyKey<Float> = SemanticsProperties.TraversalIndex
    @JvmField val defaultValueKey: SemanticsPropertyKey<DefaultValue> = SemanticsPropertyKey("DefaultValue")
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
