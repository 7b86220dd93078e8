/*
 * Singleton kotlinx serializer for PromotionAssignmentTypeWire. It passes UNSUPPORTED to
 * EnumKSerializer as the fallback value, and PromotionAssignmentTypeWireSerializer as the serial
 * name.
 */
package com.cyrolix.bikeapp.api.backend.user.status;

import com.cyrolix.bikeapp.core.utils.EnumKSerializer;

public final class PromotionAssignmentTypeWireSerializer extends EnumKSerializer {
   public static final int $stable = 0;
   public static final PromotionAssignmentTypeWireSerializer INSTANCE = new PromotionAssignmentTypeWireSerializer("PromotionAssignmentTypeWireSerializer", PromotionAssignmentTypeWire.UNSUPPORTED);

   public PromotionAssignmentTypeWireSerializer(String serialName, Enum fallbackValue) {
      super(serialName, fallbackValue);
   }
}
