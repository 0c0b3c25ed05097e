// Facades for the state layer (AppUiState, MobileDashboardViewModel): renamed library helpers the
// compiled code calls under minified static names; each hands on to the real library member.
package unnamed

/** The hash steps a Kotlin data class's hashCode is made of: `(hash + field.hashCode()) * multiplier`. */
object fq2 {
    @JvmStatic fun a(hash: Int, multiplier: Int, value: String?): Int = (hash + (value?.hashCode() ?: 0)) * multiplier
    @JvmStatic fun b(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier
    @JvmStatic fun c(value: List<*>?, hash: Int, multiplier: Int): Int = ((value?.hashCode() ?: 0) + hash) * multiplier
}
