package tech.bralafen.navigation.routing.network.model;

import kotlin.enums.EnumEntriesList;

import tech.bralafen.navigation.routing.network.utils.EnumKSerializer;

/**
 * Serializer for WarningType, built on the shared EnumKSerializer base.
 */
public final class WarningTypeSerializer extends EnumKSerializer {
    /**
     * UNKNOWN is passed to the base as its default value, together with the full entry list.
     */
    public static final WarningTypeSerializer INSTANCE = new WarningTypeSerializer(
        "WarningTypeSerializer",
        WarningType.$ENTRIES,
        WarningType.UNKNOWN
    );

    public WarningTypeSerializer(String name, EnumEntriesList entries, Enum defaultValue) {
        super(name, entries, defaultValue);
    }
}
