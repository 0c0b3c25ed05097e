// Access for RestoredLibraryFacades.kt to kotlinx.serialization members that are
// @PublishedApi internal (Kotlin outside those libraries cannot name them; compiled code calls them
// directly). Not app code.
package unnamed;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.EnumsKt;

final class SerializationInternals {
    private SerializationInternals() {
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
