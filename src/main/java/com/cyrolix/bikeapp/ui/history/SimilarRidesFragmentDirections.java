/*
 * Abstract holder for this screen's navigation directions companion, with no state of its own.
 */
package com.cyrolix.bikeapp.ui.history;

public abstract class SimilarRidesFragmentDirections {
    public static final SimilarRidesFragmentDirections$Companion Companion = new SimilarRidesFragmentDirections$Companion();
}
