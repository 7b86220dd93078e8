/*
 * The statuses the account upgrade screen can show, from preparing options through cancelled.
 */
package com.cyrolix.bikeapp.ui.user;

public enum AccountUpgradeUiStatus {
    PreparingOptions,
    Merging,
    Completing,
    Failure,
    Cancelled;
}
