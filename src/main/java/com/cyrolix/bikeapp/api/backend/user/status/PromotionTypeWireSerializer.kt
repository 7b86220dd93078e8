package com.cyrolix.bikeapp.api.backend.user.status

import com.cyrolix.bikeapp.core.utils.EnumKSerializer

/**
 * Decodes into PromotionTypeWire, with NO_PROMOTION as the fallback passed to EnumKSerializer.
 * A single shared instance; NO_PROMOTION is handed to the base class as the default value.
 */
object PromotionTypeWireSerializer :
    EnumKSerializer<PromotionTypeWire>("PromotionTypeWireSerializer", PromotionTypeWire.NO_PROMOTION)
