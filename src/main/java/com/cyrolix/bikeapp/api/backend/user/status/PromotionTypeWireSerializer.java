/*
 * Provides one shared serializer for PromotionTypeWire, built by giving EnumKSerializer the name
 * PromotionTypeWireSerializer and NO_PROMOTION as its default value.
 */
package com.cyrolix.bikeapp.api.backend.user.status;

import com.cyrolix.bikeapp.core.utils.EnumKSerializer;

public final class PromotionTypeWireSerializer extends EnumKSerializer {
    public static final PromotionTypeWireSerializer INSTANCE = new PromotionTypeWireSerializer("PromotionTypeWireSerializer", PromotionTypeWire.NO_PROMOTION);
    public static final int $stable = EnumKSerializer.$stable;

    public PromotionTypeWireSerializer(String serialName, Enum defaultValue) {
        super(serialName, defaultValue);
    }
}
