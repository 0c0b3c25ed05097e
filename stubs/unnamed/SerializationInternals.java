// Access for MergedLibraryCaseFacades.kt to kotlinx.serialization members that are
// @PublishedApi internal (Kotlin outside those libraries cannot name them; compiled code calls them
// directly). Not app code.
package unnamed;

import kotlinx.serialization.UnknownFieldException;

final class SerializationInternals {
    private SerializationInternals() {
    }

    /** new kotlinx.serialization.UnknownFieldException(index). */
    static RuntimeException unknownField(int index) {
        return new UnknownFieldException(index);
    }
}
