/*
 * Names the two kinds of action a retry can carry out.
 */
package com.cyrolix.bikeapp.ui.plus.revenuecat;

public enum RetryAction {
  LaunchPaywall,
  CheckActivation
}
