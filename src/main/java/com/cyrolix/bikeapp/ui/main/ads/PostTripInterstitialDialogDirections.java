/*
 * Holds only a static Companion instance and defines no navigation actions itself.
 */
package com.cyrolix.bikeapp.ui.main.ads;

public abstract class PostTripInterstitialDialogDirections {
    public static final PostTripInterstitialDialogDirections$Companion Companion = new PostTripInterstitialDialogDirections$Companion();
}
