/*
 * Empty final class with no fields or methods, so instances hold no state.
 */
package com.cyrolix.bikeapp;

public final class FlavorApi$Companion {
}
