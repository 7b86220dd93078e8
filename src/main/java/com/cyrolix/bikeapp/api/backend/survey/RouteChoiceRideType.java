/*
 * Names the two ride shapes, CIRCULAR and AB, and exposes their serializer through the Companion.
 * serializer() returns one cached EnumSerializer, which the lazy delegate creates on first use
 * through createCachedSerializer and createSerializer. entries holds the constants in declaration
 * order.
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
public enum RouteChoiceRideType {
    CIRCULAR,
    AB;

    public static final Companion Companion = new Companion();
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createCachedSerializer());

    public static final class Companion {
        public final KSerializer serializer() {
            return (KSerializer) RouteChoiceRideType.cachedSerializerDelegate.getValue();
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
        // values() returns a new array on each call, so the serializer gets its own copy of
        // CIRCULAR and AB in declaration order.
        RouteChoiceRideType[] types = values();
        types.getClass();
        // The fully qualified class name is passed as the serial name that the serializer's
        // descriptor reports.
        return new EnumSerializer("com.cyrolix.bikeapp.api.backend.survey.RouteChoiceRideType", types);
    }
}
