/*
 * Shared enum serializer for PromotionAssignmentTypeWire that passes UNSUPPORTED to
 * EnumKSerializer as its default value.
 */
package com.cyrolix.bikeapp.api.backend.user.status

import com.cyrolix.bikeapp.core.utils.EnumKSerializer

object PromotionAssignmentTypeWireSerializer :
    EnumKSerializer<PromotionAssignmentTypeWire>("PromotionAssignmentTypeWireSerializer", PromotionAssignmentTypeWire.UNSUPPORTED)
