/*
 * Holds only a static Companion instance that has no members, so nothing can be built from this
 * type.
 */
package com.cyrolix.bikeapp.ui.plus.multiprice;

public abstract class PaywallSinglepriceFragmentDirections {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
