package com.cyrolix.bikeapp.ui;

/**
 * Static-member holder for PremiumPurchaseFragmentDirections. It declares no members of its own.
 */
public final class PremiumPurchaseFragmentDirections$Companion {
}
