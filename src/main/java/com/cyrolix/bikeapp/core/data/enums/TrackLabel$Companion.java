/*
 * Companion for TrackLabel whose serializer() returns the shared TrackLabelSerializer singleton.
 */
package com.cyrolix.bikeapp.core.data.enums;

import kotlinx.serialization.KSerializer;

public final class TrackLabel$Companion {
   public final KSerializer serializer() {
      return TrackLabelSerializer.INSTANCE;
   }
}
