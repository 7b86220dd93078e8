/*
 * Three serializable notification levels whose serializer is created lazily on first request. The
 * static block fills the entry list from values() and registers createSerializer as the lazy
 * factory. Companion.serializer() then reads that delegate, and buildSerializer makes an
 * EnumSerializer over all constants.
 */
package com.cyrolix.bikeapp.pojos;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.enums.EnumEntries;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumSerializer;

import kotlin.enums.EnumEntriesKt;

@Serializable
public enum NotificationLevel {
    ALL,
    IMPORTANT,
    NONE;

    private static final EnumEntries $ENTRIES;
    public static final Companion Companion = new Companion();
    private static final Lazy cachedSerializerDelegate;

    public static final class Companion {
        public final KSerializer serializer() {
            return (KSerializer) NotificationLevel.cachedSerializerDelegate.getValue();
        }
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    static {
        // Entries are built once from values(), in declaration order: ALL, IMPORTANT, NONE.
        $ENTRIES = EnumEntriesKt.enumEntries(values());
        cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, NotificationLevel::createSerializer);
    }

    // Invoked by the synthetic lambda that backs the lazy serializer
    public static KSerializer createSerializer() {
        return buildSerializer();
    }

    private static final KSerializer buildSerializer() {
        // The serial name comes from this literal, not from the class, so moving or renaming the
        // class does not change it.
        return new EnumSerializer("com.cyrolix.bikeapp.pojos.NotificationLevel", values());
    }
}
