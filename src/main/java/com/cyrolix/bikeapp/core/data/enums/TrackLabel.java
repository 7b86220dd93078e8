/*
 * Seven track labels, serialized through TrackLabelSerializer, with UNKNOWN among them as the
 * fallback constant.
 */
package com.cyrolix.bikeapp.core.data.enums;

import kotlinx.serialization.Serializable;

@Serializable(
   with = TrackLabelSerializer.class
)
public enum TrackLabel {
   WALK,
   BIKE,
   SHARED_BIKE,
   WALK_PT,
   BIKE_PT,
   OTHER,
   UNKNOWN;

   public static final TrackLabel$Companion Companion = new TrackLabel$Companion();
}
