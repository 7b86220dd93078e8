/*
 * Marker type implemented by the account upgrade result singletons.
 */
package com.cyrolix.bikeapp.ui.user;

public interface AccountUpgradeResult {
}
