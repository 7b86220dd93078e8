/*
 * Displayable product that also reports its promotion type and the Instant its promotion runs
 * until.
 */
package com.cyrolix.bikeapp.ui.plus;

import com.cyrolix.bikeapp.ucapp.data.model.promotion.PromotionType;

import kotlin.time.Instant;

public interface PromotionProduct extends DisplayableProduct {
    PromotionType getPromotionType();

    Instant getPromotionUntil();
}
