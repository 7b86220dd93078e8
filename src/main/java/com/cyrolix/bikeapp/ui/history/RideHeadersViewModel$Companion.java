/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.cyrolix.bikeapp.ui.history;

public final class RideHeadersViewModel$Companion {
}
