// Facades over the Kotlin standard library: the app's compiled code calls these library
// functions under renamed static names; each member hands on to the real stdlib member.
package unnamed

object Equality {
    /** R8 merged this holder with the backing field of Icons.Filled.Done (UiContentFunction). */
    @JvmField var doneIcon: androidx.compose.ui.graphics.vector.ImageVector? = null
}

object ListSetFactory {
    /** joinToString(separator, prefix, postfix, limit…) with its $default mask (bit 0 separator, 1 prefix, 2 postfix, 5 transform). */
    @JvmStatic
    fun joinToString(
        iterable: Iterable<*>, separator: CharSequence?, prefix: CharSequence?, postfix: CharSequence?,
        transform: ((Any?) -> CharSequence)?, default: Int,
    ): String = iterable.joinToString(
        separator = if (default and 1 != 0 || separator == null) ", " else separator,
        prefix = if (default and 2 != 0 || prefix == null) "" else prefix,
        postfix = if (default and 4 != 0 || postfix == null) "" else postfix,
        transform = if (default and 32 != 0) null else transform,
    )
}
