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
}

object Equality {
    @JvmStatic fun areEqual(first: Any?, second: Any?): Boolean = first == second
}

/** The failure case of a `runCatching` result, as the compiled code builds it by hand. */
class Failure(@JvmField val exception: Throwable)
