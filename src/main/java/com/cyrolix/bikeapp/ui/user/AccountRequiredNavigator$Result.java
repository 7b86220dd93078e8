/*
 * The three ways an account-required check can resolve.
 */
package com.cyrolix.bikeapp.ui.user;

public enum AccountRequiredNavigator$Result {
    AlreadySignedIn,
    StartedAccountUpgrade,
    StartedFreshLogin;
}
