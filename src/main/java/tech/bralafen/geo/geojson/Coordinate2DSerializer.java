/*
 * Converts a Coordinate to and from a plain list of two doubles, longitude first and latitude
 * second. The work is delegated to a kotlinx list-of-double serializer built once in the static
 * block. The exposed descriptor is that list serializer's, so the encoded shape is simply a
 * numeric list.
 */
package tech.bralafen.geo.geojson;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;

public final class Coordinate2DSerializer implements KSerializer<Coordinate> {
    public static final SerialDescriptor descriptor;
    public static final Coordinate2DSerializer INSTANCE = new Coordinate2DSerializer();
    public static final KSerializer<List<Double>> serializer;

    static {
        // This must run before the descriptor line below, because the descriptor is read from this
        // serializer and would otherwise hit a null field.
        serializer = BuiltinSerializersKt.ListSerializer(DoubleSerializer.INSTANCE);
        descriptor = serializer.getDescriptor();
    }

    public final Coordinate deserialize(Decoder decoder) {
        List<Double> list = serializer.deserialize(decoder);
        // Only indices 0 and 1 are read, so [13.4, 52.5] gives lon 13.4 and lat 52.5. Extra
        // entries are ignored, and a list shorter than two throws IndexOutOfBoundsException.
        return new Coordinate(((Number) list.get(0)).doubleValue(), ((Number) list.get(1)).doubleValue());
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final void serialize(Encoder encoder, Coordinate coordinate) {
        Double[] values = new Double[2];
        // Throws NullPointerException here if coordinate is null.
        coordinate.getClass();
        values[0] = Double.valueOf(coordinate.lon);
        values[1] = Double.valueOf(coordinate.lat);
        serializer.serialize(encoder, java.util.Arrays.asList(values));
    }
}
