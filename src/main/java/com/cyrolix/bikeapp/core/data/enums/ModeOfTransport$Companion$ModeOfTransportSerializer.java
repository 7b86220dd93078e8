/*
 * Single shared serializer for ModeOfTransport, built on EnumKSerializer with the serial name
 * "ModeOfTransportSerializer" and UNKNOWN handed in as its default value.
 */
package com.cyrolix.bikeapp.core.data.enums;

import com.cyrolix.bikeapp.core.utils.EnumKSerializer;

public final class ModeOfTransport$Companion$ModeOfTransportSerializer extends EnumKSerializer {
   public static final ModeOfTransport$Companion$ModeOfTransportSerializer INSTANCE = new ModeOfTransport$Companion$ModeOfTransportSerializer("ModeOfTransportSerializer", ModeOfTransport.UNKNOWN);

   public ModeOfTransport$Companion$ModeOfTransportSerializer(String serialName, Enum defaultValue) {
      super(serialName, defaultValue);
   }
}
