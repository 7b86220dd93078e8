/*
 * Empty type; PostTripInterstitialDialogArgs keeps one static instance of it.
 */
package com.cyrolix.bikeapp.ui.main.ads;

public final class PostTripInterstitialDialogArgs$Companion {
}
