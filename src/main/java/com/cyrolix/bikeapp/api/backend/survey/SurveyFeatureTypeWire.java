/*
 * Distinguishes FEATURE from ABILITY in survey data and provides one reusable serializer for the
 * enum. The Companion's serializer() reads a publication-mode lazy delegate, which creates the
 * EnumSerializer on first use through createCachedSerializer and createSerializer.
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
public enum SurveyFeatureTypeWire {
    FEATURE,
    ABILITY;

    public static final Companion Companion = new Companion();
    /**
     * Declaring the delegate before entries is fine, because its lambda does not call values() or
     * createSerializer until getValue() runs, after static setup has finished.
     */
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createCachedSerializer());
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static final class Companion {
        public final KSerializer serializer() {
            return (KSerializer) SurveyFeatureTypeWire.cachedSerializerDelegate.getValue();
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
        SurveyFeatureTypeWire[] wires = values();
        wires.getClass();
        return new EnumSerializer("com.cyrolix.bikeapp.api.backend.survey.SurveyFeatureTypeWire", wires);
    }
}
