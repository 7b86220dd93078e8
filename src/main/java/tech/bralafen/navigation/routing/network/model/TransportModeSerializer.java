/*
 * Serializes TransportModeWire through the shared EnumKSerializer, built from all of its entries
 * with UNKNOWN as the default value. The companion hands out INSTANCE as the serializer for this
 * type.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlin.enums.EnumEntries;

import tech.bralafen.navigation.routing.network.utils.EnumKSerializer;

public final class TransportModeSerializer extends EnumKSerializer<TransportModeWire> {
    public static final TransportModeSerializer INSTANCE = new TransportModeSerializer(
        "TransportModeSerializer",
        TransportModeWire.getEntries(),
        TransportModeWire.UNKNOWN
    );

    public TransportModeSerializer(String name, EnumEntries<TransportModeWire> entries, TransportModeWire defaultValue) {
        super(name, entries, defaultValue);
    }
}
