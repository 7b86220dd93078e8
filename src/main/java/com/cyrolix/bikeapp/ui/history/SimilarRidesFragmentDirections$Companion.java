/*
 * Empty companion holder, kept as one static instance by SimilarRidesFragmentDirections.
 */
package com.cyrolix.bikeapp.ui.history;

public final class SimilarRidesFragmentDirections$Companion {
}
