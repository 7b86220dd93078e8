/*
 * Declares an empty final class that has no fields, methods or state.
 */
package com.cyrolix.bikeapp.ui.history;

public final class RideOverviewAdapter$Companion {
}
