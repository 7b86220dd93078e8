/*
 * Displayable SKU that additionally exposes a promotion type and an end instant.
 */
package com.cyrolix.bikeapp.ui.plus;

import com.cyrolix.bikeapp.ucapp.data.model.promotion.PromotionType;

import kotlinx.datetime.Instant;

public interface PromotionSku extends DisplayableSku {
    PromotionType getPromotionType();

    Instant getPromotionUntil();
}
