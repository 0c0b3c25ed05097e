// Facade over the Kotlin standard library: joinToString as the compiled code calls it with its
// $default mask (the stdlib's own $default method is synthetic, out of javac's reach), handing on
// to the real stdlib member; and the Done icon's holder, an R8-merged class.
package unnamed

object DoneIcons {
    /** The backing field of Icons.Filled.Done (UiContentFunction). */
    @JvmField var doneIcon: androidx.compose.ui.graphics.vector.ImageVector? = null
}

object StringJoins {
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
