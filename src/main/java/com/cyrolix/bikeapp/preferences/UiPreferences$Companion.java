/*
 * Declares no members; UiPreferences exposes one shared instance as its Companion field.
 */
package com.cyrolix.bikeapp.preferences;

public final class UiPreferences$Companion {}
