package com.cyrolix.bikeapp.ui.main.ads;

public abstract class NavigationInterstitialAdFragmentDirections {
    /**
     * The one action of this screen: on to the navigation, popping the interstitial.
     */
    public static androidx.navigation.NavDirections openNavigationFragment() {
        return new androidx.navigation.ActionOnlyNavDirections(com.cyrolix.bikeapp.R.id.openNavigationFragment);
    }

    public static final NavigationInterstitialAdFragmentDirections$Companion Companion = new NavigationInterstitialAdFragmentDirections$Companion();
}
