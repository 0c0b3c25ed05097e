// Facades over the Kotlin standard library: the app's compiled code calls these library
// functions under renamed static names; each member hands on to the real stdlib member.
package unnamed

object CollectionSizes {
    @JvmStatic
    fun collectionSizeOrDefault(iterable: Iterable<*>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default
}

object CollectionUtils {
    @JvmStatic fun <T> toSet(iterable: Iterable<T>): Set<T> = iterable.toSet()
    @JvmStatic fun <T> toList(iterable: Iterable<T>): List<T> = iterable.toList()
    @JvmStatic fun <T> first(list: List<T>): T = list.first()
    @JvmStatic fun <T> contains(iterable: Iterable<T>, element: T): Boolean = iterable.contains(element)
}

object CollectionAdditions {
    /** Adds every element of [elements] to [destination] (the stdlib's `MutableCollection.addAll`). */
    @JvmStatic
    fun <T> addAll(elements: Iterable<T>, destination: MutableCollection<in T>): Boolean =
        destination.addAll(elements)
}

object EmptyLists {
    @JvmField val INSTANCE: List<Nothing> = emptyList()
}

object EmptyMaps {
    @JvmField val INSTANCE: Map<Nothing, Nothing> = emptyMap()
    @JvmField val EMPTY: Map<Nothing, Nothing> = emptyMap()
}

object Equality {
    /** R8 merged this holder with the backing field of Icons.Filled.Done (UiContentFunction). */
    @JvmField var doneIcon: androidx.compose.ui.graphics.vector.ImageVector? = null
}

/** The failure case of a `runCatching` result, as the compiled code builds it by hand. */
class Failure(@JvmField val exception: Throwable)

object ListSetFactory {
    /** singleOrNull(list). */
    @JvmStatic fun singleOrNull(list: List<*>): Any? = list.singleOrNull()

    /** list + element. */
    @JvmStatic fun plus(list: Collection<*>, element: Any?): List<Any?> = list + element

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
