/*
 * Singleton serializer for WalkType built on EnumKSerializer, registered under the name
 * WalkTypeSerializer, with WALK passed as its default value.
 */
package com.cyrolix.bikeapp.api.backend;

import com.cyrolix.bikeapp.core.utils.EnumKSerializer;

public final class WalkType$WalkTypeSerializer extends EnumKSerializer<WalkType> {
    public static final int $stable = 0;
    public static final WalkType$WalkTypeSerializer INSTANCE = new WalkType$WalkTypeSerializer("WalkTypeSerializer", WalkType.WALK);

    public WalkType$WalkTypeSerializer(String serialName, WalkType defaultValue) {
        super(serialName, defaultValue);
    }
}
