// Facades for the state layer (AppUiState, MobileDashboardViewModel): renamed library helpers the
// compiled code calls under minified static names; each hands on to the real library member.
package unnamed

import androidx.lifecycle.viewModelScope

/** The hash steps a Kotlin data class's hashCode is made of: `(hash + field.hashCode()) * multiplier`. */
object HashUtils {
    @JvmStatic fun combine(hash: Int, multiplier: Int, value: String?): Int = (hash + (value?.hashCode() ?: 0)) * multiplier
    @JvmStatic fun combine(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier
    @JvmStatic fun combine(value: List<*>?, hash: Int, multiplier: Int): Int = ((value?.hashCode() ?: 0) + hash) * multiplier
}

/**
 * kotlinx.coroutines MutableStateFlow under the compiled code's name: a MutableStateFlow, plus
 * StateFlowImpl.updateState, which the code calls with no expected state to set the value.
 */
@OptIn(kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class)
interface UiStateFlow<T> : kotlinx.coroutines.flow.MutableStateFlow<T> {
    fun updateState(expectedState: Any?, newState: T): Boolean
}

/** StateFlows.of = MutableStateFlow(value), as a [UiStateFlow]. */
object StateFlows {
    @JvmStatic
    fun <T> of(value: T): UiStateFlow<T> = StateFlowFacade(kotlinx.coroutines.flow.MutableStateFlow(value))

    /** currentCompositeKeyHash (StopMarkerContent). */
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    @JvmStatic fun compositeKeyHash(composer: androidx.compose.runtime.Composer): Int = composer.compoundKeyHash
}

@OptIn(kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class)
private class StateFlowFacade<T>(private val flow: kotlinx.coroutines.flow.MutableStateFlow<T>) :
    UiStateFlow<T>, kotlinx.coroutines.flow.MutableStateFlow<T> by flow {
    @Suppress("UNCHECKED_CAST")
    override fun updateState(expectedState: Any?, newState: T): Boolean =
        if (expectedState == null) {
            flow.value = newState
            true
        } else {
            flow.compareAndSet(expectedState as T, newState)
        }
}

/** androidx.lifecycle.ViewModel, which the view model extends under this name. */
abstract class ViewModelBase : androidx.lifecycle.ViewModel()

/** A coroutine scope under the compiled code's name, its context readable as the field `context`. */
class ViewScope(@JvmField val context: kotlin.coroutines.CoroutineContext) : kotlinx.coroutines.CoroutineScope {
    override val coroutineContext: kotlin.coroutines.CoroutineContext get() = context
}

/** androidx.lifecycle `viewModelScope`. */
object ViewModelScopes {
    @JvmStatic
    fun viewModelScope(viewModel: androidx.lifecycle.ViewModel): ViewScope =
        ViewScope(viewModel.viewModelScope.coroutineContext)
}

/** Alignment.Center (StopMarkerContent). */
object SharedConstants {
    @JvmField val center: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.Center
}

/** kotlin.text members as the compiled code calls them without their defaults: substringBefore(char), split(vararg chars). */
object StringHelpers {
    @JvmStatic fun substringBefore(text: String, delimiter: Char): String = text.substringBefore(delimiter)
    @JvmStatic fun split(text: String, delimiters: CharArray): List<String> = text.split(*delimiters)
}
