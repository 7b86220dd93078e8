/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.cyrolix.bikeapp.ui.map.feature;

public final class BikeSharingProperties$Companion {
}
