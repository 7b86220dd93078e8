package com.cyrolix.bikeapp.ui.main.ads;

public abstract class NavigationInterstitialAdFragmentDirections {
    /**
     * Companion holds no members, so this class declares no navigation actions.
     */
    public static final NavigationInterstitialAdFragmentDirections$Companion Companion = new NavigationInterstitialAdFragmentDirections$Companion();
}
