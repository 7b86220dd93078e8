/*
 * Empty final class with no members, holding no state or behavior.
 */
package com.cyrolix.bikeapp.ui.utils;

public final class CrashlyticsTree$Companion {
}
