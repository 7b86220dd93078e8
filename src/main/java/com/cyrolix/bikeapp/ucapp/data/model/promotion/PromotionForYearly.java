/*
 * Empty subtype of PromotionType that declares no further members.
 */
package com.cyrolix.bikeapp.ucapp.data.model.promotion;

public interface PromotionForYearly extends PromotionType {}
