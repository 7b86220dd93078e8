/*
 * Names six screens that survey data can refer to and gives the enum a lazily created, cached
 * kotlinx.serialization serializer. Companion.serializer() fetches the value of the delegate. On
 * the first request, createCachedSerializer calls createSerializer, which pairs values() with the
 * fully qualified class name in an EnumSerializer.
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
public enum SurveyScreenWire {
    BAIKER,
    ROUTE_CHOICE,
    ROUTE_EDIT,
    NAVIGATION_PAUSED,
    MAP,
    POST_TRIP;

    public static final Companion Companion = new Companion();
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createCachedSerializer());

    public static final class Companion {
        public final KSerializer serializer() {
            return (KSerializer) SurveyScreenWire.cachedSerializerDelegate.getValue();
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
        SurveyScreenWire[] wires = values();
        wires.getClass();
        // If the class or package is renamed and this string is left unchanged, the serial name
        // still points to the old path.
        return new EnumSerializer("com.cyrolix.bikeapp.api.backend.survey.SurveyScreenWire", wires);
    }
}
