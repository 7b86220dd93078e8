/*
 * Holds the two drawing tools, PENCIL and ERASER, and a serializer for them.
 * Companion.serializer() returns the value of a lazily built delegate. On first access the
 * delegate calls createCachedSerializer, which hands off to createSerializer to wrap values() and
 * the class's full name in an EnumSerializer.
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
public enum RouteChoiceTool {
    PENCIL,
    ERASER;

    public static final Companion Companion = new Companion();
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    /**
     * The delegate stays empty until serializer() is first called, so loading the enum alone
     * builds no serializer.
     */
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createCachedSerializer());

    public static final class Companion {
        public final KSerializer serializer() {
            return (KSerializer) RouteChoiceTool.cachedSerializerDelegate.getValue();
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
        RouteChoiceTool[] tools = values();
        tools.getClass();
        return new EnumSerializer("com.cyrolix.bikeapp.api.backend.survey.RouteChoiceTool", tools);
    }
}
