/*
 * Single shared serializer for TrackLabel, built on EnumKSerializer with UNKNOWN handed in as its
 * default value.
 */
package com.cyrolix.bikeapp.core.data.enums;

import com.cyrolix.bikeapp.core.utils.EnumKSerializer;

public final class TrackLabelSerializer extends EnumKSerializer {
   public static final TrackLabelSerializer INSTANCE = new TrackLabelSerializer("TrackLabelSerializer", TrackLabel.UNKNOWN);

   public TrackLabelSerializer(String serialName, Enum defaultValue) {
      super(serialName, defaultValue);
   }
}
