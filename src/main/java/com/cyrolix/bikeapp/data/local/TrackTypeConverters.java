package com.cyrolix.bikeapp.data.local;

import com.cyrolix.bikeapp.api.backend.GamePoint;
import com.cyrolix.bikeapp.api.backend.tracks.FunFact;
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport;
import com.cyrolix.bikeapp.data.model.track.AirPollution;
import com.cyrolix.bikeapp.data.model.track.MapMatchedGeojson;
import com.cyrolix.bikeapp.data.model.track.Stress;
import com.cyrolix.bikeapp.data.model.track.Surface;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;
import kotlin.text.UStringsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.HashMapSerializer;
import kotlinx.serialization.internal.HashSetSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.Json;

/**
 * Static converters between track field types and their stored forms: gzip-compressed UTF-8 bytes,
 * enum names and JSON strings.
 */
public abstract class TrackTypeConverters {
    public static final HashSetSerializer elevationProfileSerializer;
    public static final HashSetSerializer funFactListSerializer;
    public static final HashSetSerializer gamePointListSerializer;
    public static final HashMapSerializer pollutionMapSerializer;
    public static final HashMapSerializer stressMapSerializer;
    public static final HashSetSerializer stringListSerializer;
    public static final HashSetSerializer stringSetSerializer;
    public static final HashMapSerializer surfaceMapSerializer;

    static {
        gamePointListSerializer = UStringsKt.ListSerializer(GamePoint.Companion.serializer());
        funFactListSerializer = UStringsKt.ListSerializer(FunFact.Companion.serializer());
        // Kind 1 serializes a list, kind 2 a set.
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        HashSetSerializer intListSerializer = new HashSetSerializer(intSerializer, (byte) 1);
        HashSetSerializer intListListSerializer = new HashSetSerializer(intListSerializer, (byte) 1);
        // Three nested list levels, so the elevation profile decodes from JSON shaped like [[[1,
        // 2], [3]]].
        elevationProfileSerializer = new HashSetSerializer(intListListSerializer, (byte) 1);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        stringListSerializer = new HashSetSerializer(stringSerializer, (byte) 1);
        // Same element serializer as stringListSerializer, but it decodes into a set, so duplicate
        // strings collapse into one.
        stringSetSerializer = new HashSetSerializer(stringSerializer, (byte) 2);
        KSerializer stressSerializer = Stress.Companion.serializer();
        DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
        // Map keys are enum values and map values are doubles.
        stressMapSerializer = UStringsKt.MapSerializer(stressSerializer, doubleSerializer);
        surfaceMapSerializer = UStringsKt.MapSerializer(Surface.Companion.serializer(), doubleSerializer);
        pollutionMapSerializer = UStringsKt.MapSerializer(AirPollution.Companion.serializer(), doubleSerializer);
    }

    /**
     * Inverse of saveMapMatchedData. Null input gives null. Otherwise the bytes must be a gzip
     * stream of UTF-8 text, or GZIPInputStream throws an IOException.
     */
    public static MapMatchedGeojson loadMapMatchedData(byte[] bytes) throws IOException {
        if (bytes == null) {
            return null;
        }
        InputStreamReader streamReader = new InputStreamReader(
                new GZIPInputStream(new ByteArrayInputStream(bytes)), Charsets.UTF_8);
        BufferedReader reader = new BufferedReader(streamReader, 8192);
        MapMatchedGeojson geojson;
        try {
            geojson = new MapMatchedGeojson(TextStreamsKt.readText(reader));
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(reader, e);
            }
        }
        // The success path closes the reader explicitly, which also releases the gzip inflater.
        reader.close();
        return geojson;
    }

    /**
     * Null maps to null. Any non-null name that matches no constant maps to UNKNOWN, so a stored
     * name for a constant that no longer exists still loads.
     */
    public static ModeOfTransport restoreBikeType(String name) {
        ModeOfTransport bikeType = null;
        if (name != null) {
            try {
                bikeType = ModeOfTransport.valueOf(name);
            } catch (IllegalArgumentException e) {
                // unknown names fall back to UNKNOWN below
            }
            if (bikeType == null) {
                bikeType = ModeOfTransport.UNKNOWN;
            }
        }
        return bikeType;
    }

    /**
     * A null or empty string yields null, not an empty list. Malformed JSON makes decodeFromString
     * throw.
     */
    public static List restoreGamePointList(String json) {
        List gamePoints;
        if (json != null && json.length() != 0) {
            gamePoints = (List) Json.Default.decodeFromString(json, gamePointListSerializer);
        } else {
            gamePoints = null;
        }

        return gamePoints;
    }

    /**
     * Stores the constant's name, so renaming a ModeOfTransport constant makes existing rows load
     * as UNKNOWN.
     */
    public static String saveBikeType(ModeOfTransport bikeType) {
        return bikeType != null ? bikeType.name() : null;
    }

    /**
     * A null geojson or null data gives null. Otherwise the result is the text encoded as UTF-8
     * and gzip-compressed.
     */
    public static byte[] saveMapMatchedData(MapMatchedGeojson geojson) throws IOException {
        if (geojson != null) {
            String data = geojson.getData();
            if (data != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                OutputStreamWriter streamWriter = new OutputStreamWriter(new GZIPOutputStream(stream), Charsets.UTF_8);
                BufferedWriter writer = new BufferedWriter(streamWriter, 8192);

                try {
                    writer.write(data);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(writer, e);
                    }
                }

                // Closing flushes the buffer and writes the gzip trailer. Calling toByteArray
                // before this would return an incomplete gzip stream.
                writer.close();
                return stream.toByteArray();
            }
        }

        return null;
    }
}
