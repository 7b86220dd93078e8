/*
 * Enumerates six route profiles and supplies their kotlinx.serialization serializer. The
 * Companion's serializer() asks the lazy delegate for its value. On the first call the delegate
 * runs createCachedSerializer, then createSerializer, and it keeps the resulting EnumSerializer
 * for every later call.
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
public enum RouteChoiceRouteProfile {
    /**
     * Declaration order sets each constant's ordinal and its position in entries and in the array
     * given to the serializer, so inserting a constant shifts every constant after it.
     */
    EASY_CYCLING,
    MOUNTAIN_BIKING,
    GRAVEL_RIDING,
    ROAD_CYCLING,
    SAFE_CYCLING,
    E_BIKING;

    public static final Companion Companion = new Companion();
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createCachedSerializer());

    public static final class Companion {
        public final KSerializer serializer() {
            return (KSerializer) RouteChoiceRouteProfile.cachedSerializerDelegate.getValue();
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
        RouteChoiceRouteProfile[] profiles = values();
        profiles.getClass();
        return new EnumSerializer("com.cyrolix.bikeapp.api.backend.survey.RouteChoiceRouteProfile", profiles);
    }
}
