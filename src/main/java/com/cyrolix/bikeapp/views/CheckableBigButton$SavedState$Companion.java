/*
 * Empty holder referenced by the saved state's static Companion field.
 */
package com.cyrolix.bikeapp.views;

public final class CheckableBigButton$SavedState$Companion {}
