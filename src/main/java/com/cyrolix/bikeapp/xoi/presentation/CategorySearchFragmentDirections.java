/*
 * Entry point for building navigation actions out of the category search screen. Its only action
 * opens a point-of-interest detail.
 */
package com.cyrolix.bikeapp.xoi.presentation;

import com.cyrolix.bikeapp.core.utils.ParcelableDouble;
import com.cyrolix.bikeapp.xoi.domain.MapCategory;
import com.cyrolix.bikeapp.xoi.domain.PointOfInterest;

public abstract class CategorySearchFragmentDirections {
    /**
     * A shared instance of an empty holder class.
     */
    public static final CategorySearchFragmentDirections$Companion Companion = new CategorySearchFragmentDirections$Companion();

    /**
     * Passes its arguments straight to the action's constructor in the same order.
     */
    public static CategorySearchFragmentDirections$OpenPoiDetail openPoiDetail(PointOfInterest poi, ParcelableDouble distance, MapCategory category) {
        return new CategorySearchFragmentDirections$OpenPoiDetail(poi, distance, category);
    }
}
