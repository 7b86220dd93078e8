/*
 * Serializes WarningType through the shared EnumKSerializer, built from all of its entries with
 * UNKNOWN as the default value. The companion hands out INSTANCE as the serializer for this type.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlin.enums.EnumEntries;

import tech.bralafen.navigation.routing.network.utils.EnumKSerializer;

public final class WarningTypeSerializer extends EnumKSerializer<WarningType> {
    public static final WarningTypeSerializer INSTANCE = new WarningTypeSerializer(
        "WarningTypeSerializer",
        WarningType.getEntries(),
        WarningType.UNKNOWN
    );

    public WarningTypeSerializer(String name, EnumEntries<WarningType> entries, WarningType defaultValue) {
        super(name, entries, defaultValue);
    }
}
