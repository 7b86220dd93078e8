/*
 * Singleton companion whose serializer() hands out the shared PromotionTypeSerializer for
 * PromotionType values.
 */
package com.cyrolix.bikeapp.ucapp.data.model.promotion;

import kotlinx.serialization.KSerializer;

public final class PromotionType$Companion {
    public static final PromotionType$Companion $$INSTANCE = new PromotionType$Companion();

    public final KSerializer serializer() {
        return PromotionTypeSerializer.INSTANCE;
    }
}
