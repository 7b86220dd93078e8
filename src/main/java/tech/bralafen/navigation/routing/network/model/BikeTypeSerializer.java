/*
 * Binds BikeTypeWire's entries to EnumKSerializer under the name BikeTypeSerializer, passing
 * UNKNOWN as its unknownValue argument, and exposes one shared instance.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlin.enums.EnumEntries;

import tech.bralafen.navigation.routing.network.utils.EnumKSerializer;

public final class BikeTypeSerializer extends EnumKSerializer<BikeTypeWire> {
    public static final BikeTypeSerializer INSTANCE = new BikeTypeSerializer("BikeTypeSerializer", BikeTypeWire.getEntries(), BikeTypeWire.UNKNOWN);

    public BikeTypeSerializer(String name, EnumEntries<BikeTypeWire> entries, BikeTypeWire unknownValue) {
        super(name, entries, unknownValue);
    }
}
