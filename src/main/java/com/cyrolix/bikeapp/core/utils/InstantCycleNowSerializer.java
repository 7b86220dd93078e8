/*
 * Converts an Instant to and from a string in the CYCLE_NOW_FORMAT_KT format, and reports the
 * descriptor of the cyclenow networking serializer. Decoding passes the string to
 * AttributesJvmKt.parse with that format. Encoding formats the instant with the value
 * TextStreamsKt.offsetAt returns for it in the current system default time zone, so the output
 * depends on the device's zone setting.
 */
package com.cyrolix.bikeapp.core.utils;

import com.cyrolix.bikeapp.cyclenow.networking.CycleNowDateTimeSerializersKt;

import io.ktor.util.AttributesJvmKt;

import kotlin.io.TextStreamsKt;
import kotlin.time.Instant;

import kotlinx.datetime.TimeZone$Companion;
import kotlinx.datetime.format.YearMonthFormat;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class InstantCycleNowSerializer implements KSerializer {
    /**
     * The shared instance; the class holds no state, so one instance serves every caller.
     */
    public static final InstantCycleNowSerializer INSTANCE;

    static {
        InstantCycleNowSerializer instantCycleNowSerializer = new InstantCycleNowSerializer();
        // Reading the networking serializer's INSTANCE makes the JVM initialize that class first,
        // so its descriptor is ready before this INSTANCE is assigned.
        com.cyrolix.bikeapp.cyclenow.networking.InstantCycleNowSerializer instantCycleNowSerializer2 = com.cyrolix.bikeapp.cyclenow.networking.InstantCycleNowSerializer.INSTANCE;
        INSTANCE = instantCycleNowSerializer;
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        com.cyrolix.bikeapp.cyclenow.networking.InstantCycleNowSerializer instantCycleNowSerializer = com.cyrolix.bikeapp.cyclenow.networking.InstantCycleNowSerializer.INSTANCE;
        Instant instant = Instant.MIN;
        String decodeString = decoder.decodeString();
        // Any failure thrown by AttributesJvmKt.parse propagates to the caller; nothing is caught
        // here.
        return AttributesJvmKt.parse(decodeString, CycleNowDateTimeSerializersKt.CYCLE_NOW_FORMAT_KT);
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        com.cyrolix.bikeapp.cyclenow.networking.InstantCycleNowSerializer instantCycleNowSerializer = com.cyrolix.bikeapp.cyclenow.networking.InstantCycleNowSerializer.INSTANCE;
        // Returns the networking serializer's descriptor, so both serializers report the same
        // serial name and kind.
        return com.cyrolix.bikeapp.cyclenow.networking.InstantCycleNowSerializer.descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        // The raw KSerializer signature takes Object; a value that is not an Instant throws
        // ClassCastException here.
        Instant instant = (Instant) obj;
        com.cyrolix.bikeapp.cyclenow.networking.InstantCycleNowSerializer instantCycleNowSerializer = com.cyrolix.bikeapp.cyclenow.networking.InstantCycleNowSerializer.INSTANCE;
        YearMonthFormat yearMonthFormat = CycleNowDateTimeSerializersKt.CYCLE_NOW_FORMAT_KT;
        // The zone is read on every call, so a change to the default zone affects later encodings.
        String format = AttributesJvmKt.format(instant, yearMonthFormat, TextStreamsKt.offsetAt(instant, TimeZone$Companion.currentSystemDefault()));
        encoder.encodeString(format);
    }
}
