/*
 * Lists the two map styles exchanged with the survey backend and gives them a
 * kotlinx.serialization serializer that is built on the first request and then reused. The
 * Companion's serializer() reads a lazy delegate. That delegate's initializer calls
 * createCachedSerializer, which calls createSerializer to wrap values() in an EnumSerializer.
 */
package com.cyrolix.bikeapp.api.backend.survey;


import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.enums.EnumEntries;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumSerializer;

import kotlin.enums.EnumEntriesKt;

@Serializable
public enum MapStyleWire {
    SURFACE,
    SATELLITE;

    public static final Companion Companion = new Companion();
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    /**
     * PUBLICATION mode lets threads that race here each build a serializer, but only the first
     * finished value is stored and returned to every later caller.
     */
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createCachedSerializer());

    public static final class Companion {
        public final KSerializer serializer() {
            return (KSerializer) MapStyleWire.cachedSerializerDelegate.getValue();
        }
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    // Called by the synthetic lambda that creates the cached serializer.
    public static KSerializer createCachedSerializer() {
        return createSerializer();
    }

    private static final KSerializer createSerializer() {
        MapStyleWire[] mapStyleWireArr = values();
        mapStyleWireArr.getClass();
        return new EnumSerializer("com.cyrolix.bikeapp.api.backend.survey.MapStyleWire", mapStyleWireArr);
    }
}
