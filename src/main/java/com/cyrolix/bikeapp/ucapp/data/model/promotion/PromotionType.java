/*
 * Parcelable promotion type whose kotlinx serialization goes through PromotionTypeSerializer as a
 * single string key.
 */
package com.cyrolix.bikeapp.ucapp.data.model.promotion;

import android.os.Parcelable;

import kotlinx.serialization.Serializable;

@Serializable(with = PromotionTypeSerializer.class)
public interface PromotionType extends Parcelable {
    PromotionType$Companion Companion_2 = PromotionType$Companion.$$INSTANCE;
}
