/*
 * Gives callers the enum's shared serializer, which the enum's lazy delegate builds once.
 */
package com.cyrolix.bikeapp.api.backend.user.status;

import kotlinx.serialization.KSerializer;

public final class PromotionAssignmentTypeWire$Companion {
   public final KSerializer serializer() {
      return (KSerializer)PromotionAssignmentTypeWire.$cachedSerializer$delegate.getValue();
   }
}
