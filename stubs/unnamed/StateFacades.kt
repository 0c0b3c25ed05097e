// Facades for the state layer (AppUiState, MobileDashboardViewModel): renamed library helpers the
// compiled code calls under minified static names; each hands on to the real library member.
package unnamed

import kotlinx.coroutines.launch

/** The hash steps a Kotlin data class's hashCode is made of: `(hash + field.hashCode()) * multiplier`. */
object fq2 {
    @JvmStatic fun a(hash: Int, multiplier: Int, value: String?): Int = (hash + (value?.hashCode() ?: 0)) * multiplier
    @JvmStatic fun b(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier
    @JvmStatic fun c(value: List<*>?, hash: Int, multiplier: Int): Int = ((value?.hashCode() ?: 0) + hash) * multiplier
}

/** kotlinx.coroutines `launch` as the compiled code calls it: `$default` mask 1 = no context, 2 = no start. */
object Flows2 {
    @JvmStatic
    fun launch(scope: kotlinx.coroutines.CoroutineScope, context: kotlin.coroutines.CoroutineContext?,
               start: kotlinx.coroutines.CoroutineStart?, block: Function2<*, *, *>, mask: Int): kotlinx.coroutines.Job {
        @Suppress("UNCHECKED_CAST")
        return scope.launch(
            if (mask and 1 != 0 || context == null) kotlin.coroutines.EmptyCoroutineContext else context,
            if (mask and 2 != 0 || start == null) kotlinx.coroutines.CoroutineStart.DEFAULT else start,
            block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
        )
    }
}
