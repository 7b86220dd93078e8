/*
 * Binds BikeTypeWire's entries to EnumKSerializer under the name BikeTypeSerializer, passing
 * UNKNOWN as its unknownValue argument, and exposes one shared instance.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlin.enums.EnumEntriesList;

import tech.bralafen.navigation.routing.network.utils.EnumKSerializer;

public final class BikeTypeSerializer extends EnumKSerializer {
    public static final BikeTypeSerializer INSTANCE = new BikeTypeSerializer("BikeTypeSerializer", BikeTypeWire.$ENTRIES, BikeTypeWire.UNKNOWN);

    public BikeTypeSerializer(String name, EnumEntriesList entries, Enum unknownValue) {
        super(name, entries, unknownValue);
    }
}
