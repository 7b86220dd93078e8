/*
 * Marker type implemented by the linking result singletons.
 */
package com.cyrolix.bikeapp.ui.user;

public interface AccountLinkingResult {
}
