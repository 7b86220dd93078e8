/*
 * Marker subtype of PromotionType that declares no members of its own.
 */
package com.cyrolix.bikeapp.ucapp.data.model.promotion;

public interface FirstMinute2024Sale extends PromotionType {
}
