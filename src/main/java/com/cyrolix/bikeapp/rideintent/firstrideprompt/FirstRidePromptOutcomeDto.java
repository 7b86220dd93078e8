/*
 * Serializable counterpart of the outcome enum with the same six constants, whose serializer is
 * built lazily and shared through the companion.
 */
package com.cyrolix.bikeapp.rideintent.firstrideprompt;

import kotlinx.serialization.internal.EnumSerializer;
import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public enum FirstRidePromptOutcomeDto {
    TODAY,
    TOMORROW,
    WEEKEND,
    OTHER_DATE,
    NOT_PLANNING,
    DISMISSED;

    public static final Companion Companion = new Companion();
    /**
     * PUBLICATION mode lets racing first calls each build a serializer, but only one is kept and
     * returned afterwards; it encodes constants by name.
     */
    public static final Lazy cachedSerializerDelegate$1 = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new EnumSerializer("com.cyrolix.bikeapp.rideintent.firstrideprompt.FirstRidePromptOutcomeDto", values()));

    public static final class Companion {
        public final KSerializer serializer() {
            return (KSerializer) cachedSerializerDelegate$1.getValue();
        }
    }
}
