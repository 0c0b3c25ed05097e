package ru.caltebex.employee.core.model;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.EffectSerializerFactory;
import unnamed.EnumSerializers;
import unnamed.ValueSerializer;

/**
 * On the wire these are "kept", "selected" and "cleared".
 */
public enum JourneySelectionEffect {
    KEPT,
    SELECTED,
    CLEARED;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static final ru.caltebex.employee.core.model.JourneySelectionEffect.Companion Companion = new Companion(null);

    /**
     * The serializer is built on first request and cached, as in JourneyContractVersion.
     */
    private static final Lazy $cachedSerializer$delegate =
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EffectSerializerFactory(2));

    // Enum serializer with the wire names "kept", "selected" and "cleared".
    private static final ValueSerializer _init_$_anonymous_() {
        // The names are matched to constants by declaration order. Reordering the constants
        // without reordering this array swaps their wire values.
        return EnumSerializers.create("ru.caltebex.employee.core.model.JourneySelectionEffect", values(),
                new String[]{"kept", "selected", "cleared"}, new Annotation[][]{null, null, null});
    }

    public static ValueSerializer buildSerializer() {
        return _init_$_anonymous_();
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

        private final ValueSerializer getCachedSerializer() {
            return (ValueSerializer) JourneySelectionEffect.$cachedSerializer$delegate.getValue();
        }

        public final ValueSerializer serializer() {
            return getCachedSerializer();
        }
    }
}
