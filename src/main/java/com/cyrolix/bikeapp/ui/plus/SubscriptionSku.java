/*
 * Marker type grouping displayable SKUs; it adds no members beyond DisplayableSku.
 */
package com.cyrolix.bikeapp.ui.plus;

public interface SubscriptionSku extends DisplayableSku {
}
