/*
 * Single shared serializer for ModeOfTransportWire, built on EnumKSerializer with UNKNOWN handed
 * in as its default value.
 */
package com.cyrolix.bikeapp.core.data.enums;

import com.cyrolix.bikeapp.core.utils.EnumKSerializer;

public final class ModeOfTransportWireSerializer extends EnumKSerializer {
   public static final ModeOfTransportWireSerializer INSTANCE = new ModeOfTransportWireSerializer("ModeOfTransportWireSerializer", ModeOfTransportWire.UNKNOWN);

   public ModeOfTransportWireSerializer(String serialName, Enum defaultValue) {
      super(serialName, defaultValue);
   }
}
