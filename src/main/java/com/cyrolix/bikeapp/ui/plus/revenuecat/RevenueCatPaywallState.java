/*
 * A marker type for paywall states; it declares no members.
 */
package com.cyrolix.bikeapp.ui.plus.revenuecat;

public interface RevenueCatPaywallState {
}
