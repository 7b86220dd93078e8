/*
 * Exposes the shared Companion that builds this screen's outgoing navigation actions.
 */
package com.cyrolix.bikeapp.ui;

public abstract class PremiumPurchaseFragmentDirections {
    public static final PremiumPurchaseFragmentDirections$Companion Companion = new PremiumPurchaseFragmentDirections$Companion();
}
