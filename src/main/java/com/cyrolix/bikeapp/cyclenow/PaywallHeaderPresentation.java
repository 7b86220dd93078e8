/*
 * Two paywall header layouts, each of which includes an icon.
 */
package com.cyrolix.bikeapp.cyclenow;

public enum PaywallHeaderPresentation {
    CALL_TO_ACTION_WITH_ICON,
    SUBTITLE_WITH_ICON,
}
