/*
 * The two legal links the auth picker can open: terms and privacy.
 */
package com.cyrolix.bikeapp.ui.user;

public enum AuthMethodPickerLegalLink {
    Terms,
    Privacy;
}
