/*
 * Empty companion holder, kept as one static instance by SimilarRidesFragmentArgs.
 */
package com.cyrolix.bikeapp.ui.history;

public final class SimilarRidesFragmentArgs$Companion {
}
