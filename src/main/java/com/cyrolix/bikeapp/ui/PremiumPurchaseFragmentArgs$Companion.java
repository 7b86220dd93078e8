/*
 * Holder type for PremiumPurchaseFragmentArgs.Companion; it declares no members.
 */
package com.cyrolix.bikeapp.ui;

public final class PremiumPurchaseFragmentArgs$Companion {
}
