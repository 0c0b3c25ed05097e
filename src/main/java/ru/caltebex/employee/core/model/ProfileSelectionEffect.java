/*
 * Three-state enum whose kotlinx.serialization form uses lowercase wire names.
 * Companion.serializer hands out one serializer, built by createSerializer on the first request
 * and reused afterwards.
 */
package ru.caltebex.employee.core.model;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;

public enum ProfileSelectionEffect {
    Kept,
    Recalculated,
    Cleared;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * PUBLICATION mode lets concurrent first calls each build a serializer, but only one result is
     * stored and returned to every caller.
     */
    private static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ProfileSelectionEffect::createSerializer);

    private static final KSerializer wireNameSerializer() {
        // Wire names pair with the constants by position: Kept is written as kept, Recalculated as
        // recalculated and Cleared as cleared. The null entries mean no constant carries its own
        // annotations.
        return EnumsKt.createMarkedEnumSerializer("ru.caltebex.employee.core.model.ProfileSelectionEffect", values(),
                new String[]{"kept", "recalculated", "cleared"}, new Annotation[][]{null, null, null});
    }

    public static KSerializer createSerializer() {
        return wireNameSerializer();
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final KSerializer getCachedSerializer() {
            return (KSerializer) ProfileSelectionEffect.$cachedSerializer$delegate.getValue();
        }

        public final KSerializer serializer() {
            return getCachedSerializer();
        }

        private Companion() {
        }
    }
}
