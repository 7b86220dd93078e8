/*
 * Builds navigation actions for the category selection screen; its factory method wraps the given
 * arguments in an OpenPoiDetail action without checking them.
 */
package com.cyrolix.bikeapp.xoi.presentation;

import com.cyrolix.bikeapp.core.utils.ParcelableDouble;
import com.cyrolix.bikeapp.xoi.domain.MapCategory;
import com.cyrolix.bikeapp.xoi.domain.PointOfInterest;

public abstract class CategorySelectFragmentDirections {
    public static final CategorySelectFragmentDirections$Companion Companion = new CategorySelectFragmentDirections$Companion();

    /**
     * Arguments pass through unchanged and in the same order; distance arrives already boxed as
     * ParcelableDouble.
     */
    public static CategorySelectFragmentDirections$OpenPoiDetail openPoiDetail(PointOfInterest poi, int plannerSlotId, ParcelableDouble distance, MapCategory category) {
        return new CategorySelectFragmentDirections$OpenPoiDetail(poi, plannerSlotId, distance, category);
    }
}
