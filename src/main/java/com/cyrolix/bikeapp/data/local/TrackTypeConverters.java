/*
 * Converts track fields to and from Room column values through static @TypeConverter methods.
 * MapMatchedGeojson text is stored as gzip-compressed UTF-8 bytes, ModeOfTransport as its constant
 * name, and lists, sets, maps and BoundingBox as JSON text written and read with Json.Default. The
 * collection serializers are built once in the static initializer and shared by each save/restore
 * pair, so a value written by one method is read back with the same serializer by its partner.
 * Null passes through as null in each direction, while malformed JSON or gzip data throws rather
 * than being skipped.
 */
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
import java.io.UncheckedIOException;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import androidx.room.TypeConverter;
import com.cyrolix.bikeapp.api.backend.BoundingBox;

import java.util.Map;
import java.util.Set;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.Json;

/**
 * Holds only static members; the shared KSerializer fields are raw types, so each restore method
 * casts the decoded Object to its declared type without any check of element types.
 */
public abstract class TrackTypeConverters {
    public static final KSerializer elevationProfileSerializer;
    public static final KSerializer funFactListSerializer;
    public static final KSerializer gamePointListSerializer;
    public static final KSerializer pollutionMapSerializer;
    public static final KSerializer stressMapSerializer;
    public static final KSerializer stringListSerializer;
    public static final KSerializer stringSetSerializer;
    public static final KSerializer surfaceMapSerializer;

    static {
        // Built in dependency order: element serializers first, then the list, set and map
        // wrappers around them.
        gamePointListSerializer = BuiltinSerializersKt.ListSerializer(GamePoint.Companion.serializer());
        funFactListSerializer = BuiltinSerializersKt.ListSerializer(FunFact.Companion.serializer());
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // The elevation profile nests three list levels around Int, built inside out, so a value
        // such as [[[0, 12], [50, 15]]] is written and read back as that same nested JSON array.
        KSerializer intListSerializer = BuiltinSerializersKt.ListSerializer(intSerializer);
        KSerializer intListListSerializer = BuiltinSerializersKt.ListSerializer(intListSerializer);
        elevationProfileSerializer = BuiltinSerializersKt.ListSerializer(intListListSerializer);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        stringListSerializer = BuiltinSerializersKt.ListSerializer(stringSerializer);
        stringSetSerializer = BuiltinSerializersKt.SetSerializer(stringSerializer);
        KSerializer stressSerializer = Stress.Companion.serializer();
        DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
        // Each map pairs an enum key serializer with Double values; Json.Default writes such a map
        // as a JSON object keyed by the constant names, and a key name missing from the enum makes
        // decoding throw.
        stressMapSerializer = BuiltinSerializersKt.MapSerializer(stressSerializer, doubleSerializer);
        surfaceMapSerializer = BuiltinSerializersKt.MapSerializer(Surface.Companion.serializer(), doubleSerializer);
        pollutionMapSerializer = BuiltinSerializersKt.MapSerializer(AirPollution.Companion.serializer(), doubleSerializer);
    }

    /**
     * Restores the geojson by inflating the whole byte array, decoding it as UTF-8 and passing the
     * full text to MapMatchedGeojson; a non-gzip or truncated array fails inside the gzip stream
     * as an IOException.
     */
    @TypeConverter
    public static MapMatchedGeojson loadMapMatchedData(byte[] bytes) {
        // Kotlin has no checked exceptions: an I/O failure of the gzip stream surfaces unchecked.
        try {
            if (bytes == null) {
                return null;
            }
            // Reader chain: byte array, then gzip inflation, then UTF-8 decoding, then an
            // 8192-char buffer; closing the outer reader closes every layer under it.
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
            // On the normal path the reader is closed only after readText has consumed everything.
            reader.close();
            return geojson;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Reads a stored constant name back: null stays null, while a name that valueOf does not
     * recognise, for example one saved before a constant was renamed or removed, becomes UNKNOWN
     * instead of throwing, so older rows still load.
     */
    @TypeConverter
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
     * Unlike fromJson, this also maps an empty string to null before decoding, so an empty column
     * never reaches the JSON decoder; any other text must be a JSON array of game points.
     */
    @TypeConverter
    public static List<GamePoint> restoreGamePointList(String json) {
        List gamePoints;
        if (json != null && json.length() != 0) {
            gamePoints = (List) Json.Default.decodeFromString(gamePointListSerializer, json);
        } else {
            gamePoints = null;
        }

        return gamePoints;
    }

    /**
     * Stores name(), not the ordinal, so reordering constants keeps old rows readable; renaming
     * one makes restoreBikeType return UNKNOWN for rows saved under the old name.
     */
    @TypeConverter
    public static String saveBikeType(ModeOfTransport bikeType) {
        return bikeType != null ? bikeType.name() : null;
    }

    /**
     * Stores the geojson text gzip-compressed as UTF-8; a null geojson and a null getData() both
     * yield null, so restoring that column gives null rather than an empty geojson.
     */
    @TypeConverter
    public static byte[] saveMapMatchedData(MapMatchedGeojson geojson) {
        // Kotlin has no checked exceptions: an I/O failure of the gzip stream surfaces unchecked.
        try {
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
                            // Same close-then-rethrow handling as on the read side, so a write
                            // failure is not masked by a failure in close.
                            CloseableKt.closeFinally(writer, e);
                        }
                    }
    
                    // Closing must come before toByteArray: close flushes the buffered chars and
                    // makes the gzip stream write its final block and trailer, without which the
                    // bytes would be cut short and fail to inflate on load.
                    writer.close();
                    return stream.toByteArray();
                }
            }
    
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Shared by every JSON save method below; the serializer must match the runtime type of value,
     * or encoding fails.
     */
    private static String toJson(Object value, KSerializer serializer) {
        return value == null ? null : Json.Default.encodeToString(serializer, value);
    }

    /**
     * Only null is short-circuited here, so an empty or malformed string reaches decodeFromString
     * and throws; each caller casts the result.
     */
    private static Object fromJson(String json, KSerializer serializer) {
        return json == null ? null : Json.Default.decodeFromString(serializer, json);
    }

    // JSON text columns, one pair per stored type; null stays SQL NULL.
    @TypeConverter
    public static String saveGamePointList(List<GamePoint> value) { return toJson(value, gamePointListSerializer); }

    /**
     * A set is written as a JSON array; on reading, repeated strings in that array collapse into
     * one element.
     */
    @TypeConverter
    public static String saveStringSet(Set<String> value) { return toJson(value, stringSetSerializer); }

    @TypeConverter
    public static Set<String> restoreStringSet(String json) { return (Set<String>) fromJson(json, stringSetSerializer); }

    @TypeConverter
    public static String saveStringList(List<String> value) { return toJson(value, stringListSerializer); }

    @TypeConverter
    public static List<String> restoreStringList(String json) { return (List<String>) fromJson(json, stringListSerializer); }

    @TypeConverter
    public static String saveFunFactList(List<FunFact> value) { return toJson(value, funFactListSerializer); }

    @TypeConverter
    public static List<FunFact> restoreFunFactList(String json) { return (List<FunFact>) fromJson(json, funFactListSerializer); }

    @TypeConverter
    public static String saveElevationProfile(List<List<List<Integer>>> value) { return toJson(value, elevationProfileSerializer); }

    @TypeConverter
    public static List<List<List<Integer>>> restoreElevationProfile(String json) { return (List<List<List<Integer>>>) fromJson(json, elevationProfileSerializer); }

    /**
     * BoundingBox fetches its serializer from its companion on each call instead of from a cached
     * field; both directions use that same serializer.
     */
    @TypeConverter
    public static String saveBoundingBox(BoundingBox value) { return toJson(value, BoundingBox.Companion.serializer()); }

    @TypeConverter
    public static BoundingBox restoreBoundingBox(String json) { return (BoundingBox) fromJson(json, BoundingBox.Companion.serializer()); }

    /**
     * In every map column an empty map is stored as {} and restored as an empty map, which stays
     * distinct from null.
     */
    @TypeConverter
    public static String saveSurfaceMap(Map<Surface, Double> value) { return toJson(value, surfaceMapSerializer); }

    @TypeConverter
    public static Map<Surface, Double> restoreSurfaceMap(String json) { return (Map<Surface, Double>) fromJson(json, surfaceMapSerializer); }

    @TypeConverter
    public static String saveStressMap(Map<Stress, Double> value) { return toJson(value, stressMapSerializer); }

    @TypeConverter
    public static Map<Stress, Double> restoreStressMap(String json) { return (Map<Stress, Double>) fromJson(json, stressMapSerializer); }

    @TypeConverter
    public static String savePollutionMap(Map<AirPollution, Double> value) { return toJson(value, pollutionMapSerializer); }

    @TypeConverter
    public static Map<AirPollution, Double> restorePollutionMap(String json) { return (Map<AirPollution, Double>) fromJson(json, pollutionMapSerializer); }
}
