/*
 * The visual styles for an auth picker provider button: filled or outline.
 */
package com.cyrolix.bikeapp.ui.user;

public enum AuthMethodPickerProviderButtonStyle {
    Filled,
    Outline;
}
