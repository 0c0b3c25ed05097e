// Access for RestoredLibraryFacades.kt to Kotlin stdlib and kotlinx.serialization members that are
// @PublishedApi internal (Kotlin outside those libraries cannot name them; compiled code calls them
// directly). Not app code.
package unnamed;

import java.lang.annotation.Annotation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.EnumsKt;

final class SerializationInternals {
    private SerializationInternals() {
    }

    /** kotlin.enums.EnumEntriesKt.enumEntries(values). */
    static <E extends Enum<E>> EnumEntries<E> enumEntries(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }

    /** kotlinx.serialization.internal.EnumsKt.createMarkedEnumSerializer. */
    static <T extends Enum<T>> KSerializer<T> markedEnumSerializer(String serialName, T[] values, String[] names, Annotation[][] annotations) {
        return EnumsKt.createMarkedEnumSerializer(serialName, values, names, annotations);
    }

    /** new kotlinx.serialization.UnknownFieldException(index). */
    static RuntimeException unknownField(int index) {
        return new UnknownFieldException(index);
    }
}
