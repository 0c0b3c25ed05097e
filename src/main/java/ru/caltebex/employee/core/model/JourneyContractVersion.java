/*
 * Enum with a single constant, V2, which serializes as "journey-2". Companion.serializer() returns
 * one enum serializer, built on first use through a lazy delegate.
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

public enum JourneyContractVersion {
    V2;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static final ru.caltebex.employee.core.model.JourneyContractVersion.Companion Companion = new Companion(null);

    /**
     * PUBLICATION mode lets concurrent first calls each build a serializer, but only the first
     * stored value is returned to every caller.
     */
    private static final Lazy $cachedSerializer$delegate =
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, JourneyContractVersion::buildSerializer);

    // Enum serializer with the wire name "journey-2" for V2.
    private static final KSerializer wireNameSerializer() {
        return EnumsKt.createMarkedEnumSerializer("ru.caltebex.employee.core.model.JourneyContractVersion", values(),
                new String[]{"journey-2"}, new Annotation[][]{null});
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
            return (KSerializer) JourneyContractVersion.$cachedSerializer$delegate.getValue();
        }

        public final KSerializer serializer() {
            return getCachedSerializer();
        }
    }
}
