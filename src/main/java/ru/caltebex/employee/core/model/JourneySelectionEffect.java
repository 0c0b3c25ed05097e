/*
 * Three-constant enum whose wire names are lowercase: KEPT as "kept", SELECTED as "selected",
 * CLEARED as "cleared". The companion hands out one serializer, built lazily on first request.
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

public enum JourneySelectionEffect {
    KEPT,
    SELECTED,
    CLEARED;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static final ru.caltebex.employee.core.model.JourneySelectionEffect.Companion Companion = new Companion(null);

    /**
     * In PUBLICATION mode concurrent first calls may each build a serializer, but every caller
     * gets the single value that was stored.
     */
    private static final Lazy $cachedSerializer$delegate =
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, JourneySelectionEffect::buildSerializer);

    // Enum serializer with the wire names "kept", "selected" and "cleared".
    private static final KSerializer wireNameSerializer() {
        return EnumsKt.createMarkedEnumSerializer("ru.caltebex.employee.core.model.JourneySelectionEffect", values(),
                new String[]{"kept", "selected", "cleared"}, new Annotation[][]{null, null, null});
    }

    public static KSerializer buildSerializer() {
        return wireNameSerializer();
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
            super();
        }

        private final KSerializer getCachedSerializer() {
            return (KSerializer) JourneySelectionEffect.$cachedSerializer$delegate.getValue();
        }

        public final KSerializer serializer() {
            return getCachedSerializer();
        }
    }
}
