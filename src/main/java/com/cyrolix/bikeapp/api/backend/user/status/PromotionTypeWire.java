/*
 * Defines the promotion kinds sent over the network and gives kotlinx.serialization a serializer
 * for them. Static setup creates the companion, a lazy holder for the serializer and the entries
 * list. Companion.serializer() reads the holder. On its first read the holder calls the $r8$lambda
 * method, which calls createSerializer to build an EnumSerializer over values().
 */
package com.cyrolix.bikeapp.api.backend.user.status;

import kotlin.enums.EnumEntriesKt;

import com.cyrolix.bikeapp.core.data.NetworkModel;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.enums.EnumEntries;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumSerializer;

@Serializable
@NetworkModel
public enum PromotionTypeWire {
    YEARLY_ONE_PLUS_ONE,
    YEARLY_25_OFF,
    YEARLY_33_OFF,
    YEARLY_50_OFF,
    LIFETIME_25_OFF,
    LIFETIME_25_OFF_MILLION_QUANTITY,
    LIFETIME_25_OFF_MILLION_TIME,
    LIFETIME_50_OFF,
    LIFETIME_SUMMER_SALE,
    LIFETIME_SUMMER_SALE_2025,
    YEARLY_FIRST_MINUTE_2024_SALE_GRAPHIC,
    YEARLY_FIRST_MINUTE_2024_SALE_PHOTO,
    NO_PROMOTION;

    private static final EnumEntries ENTRIES;
    public static final Companion Companion;
    private static final Lazy cachedSerializerDelegate;

    static {
        Companion = new Companion();
        // PUBLICATION mode lets threads that race here each build a serializer, but every reader
        // then gets the one value that was stored first.
        cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> $r8$lambda$kWiGxpL3qWLhQFZYDfWZu1ZQ9L4());
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    // called from the shared lambda class that builds the cached serializer
    public static KSerializer $r8$lambda$kWiGxpL3qWLhQFZYDfWZu1ZQ9L4() {
        return createSerializer();
    }

    private static final KSerializer createSerializer() {
        // Constants are written and read by name under this serial name, so renaming a constant
        // changes its wire form.
        return new EnumSerializer("com.cyrolix.bikeapp.api.backend.user.status.PromotionTypeWire", values());
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return (KSerializer)PromotionTypeWire.cachedSerializerDelegate.getValue();
        }
    }
}
