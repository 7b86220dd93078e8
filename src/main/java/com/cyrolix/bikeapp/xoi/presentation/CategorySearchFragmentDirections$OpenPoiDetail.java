/*
 * Describes the navigation action from the category search screen to a point-of-interest detail.
 * It carries the POI, a wrapped distance and the category, all supplied by the constructor.
 * getArguments packs them into a Bundle under the keys "poi", "distance" and "category", and
 * getActionId gives R.id.openPoiDetail. equals and hashCode compare all three fields, so a new
 * instance with the same values counts as the same action.
 */
package com.cyrolix.bikeapp.xoi.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.utils.ParcelableDouble;
import com.cyrolix.bikeapp.xoi.domain.MapCategory;
import com.cyrolix.bikeapp.xoi.domain.PointOfInterest;

import java.io.Serializable;

public final class CategorySearchFragmentDirections$OpenPoiDetail implements NavDirections {
    public final MapCategory category;
    public final ParcelableDouble distance;
    public final PointOfInterest poi;

    /**
     * No null checks are made here, but equals, hashCode and getArguments dereference these
     * fields, so a null argument fails later in those methods rather than here.
     */
    public CategorySearchFragmentDirections$OpenPoiDetail(PointOfInterest pointOfInterest, ParcelableDouble parcelableDouble, MapCategory mapCategory) {
        this.poi = pointOfInterest;
        this.distance = parcelableDouble;
        this.category = mapCategory;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CategorySearchFragmentDirections$OpenPoiDetail) && this.poi.equals(((CategorySearchFragmentDirections$OpenPoiDetail) obj).poi) && this.distance.equals(((CategorySearchFragmentDirections$OpenPoiDetail) obj).distance) && this.category.equals(((CategorySearchFragmentDirections$OpenPoiDetail) obj).category);
        }
        return true;
    }

    @Override
    public final int getActionId() {
        return R.id.openPoiDetail;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        PointOfInterest pointOfInterest = this.poi;
        boolean isAssignableFrom = Parcelable.class.isAssignableFrom(PointOfInterest.class);
        // This assignment compiles only because PointOfInterest is a Parcelable, so the
        // putParcelable branch is the one that runs.
        Parcelable parcelable = pointOfInterest;
        if (isAssignableFrom) {
            bundle.putParcelable("poi", parcelable);
        } else {
            if (!Serializable.class.isAssignableFrom(PointOfInterest.class)) {
                throw new UnsupportedOperationException(PointOfInterest.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            bundle.putSerializable("poi", (Serializable) (Object) parcelable);
        }
        ParcelableDouble parcelableDouble = this.distance;
        // The same rule as for "poi": put it as a Parcelable if possible, otherwise as a
        // Serializable, otherwise throw.
        if (Parcelable.class.isAssignableFrom(ParcelableDouble.class)) {
            bundle.putParcelable("distance", parcelableDouble);
        } else {
            if (!Serializable.class.isAssignableFrom(ParcelableDouble.class)) {
                throw new UnsupportedOperationException(ParcelableDouble.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            bundle.putSerializable("distance", (Serializable) (Object) parcelableDouble);
        }
        MapCategory mapCategory = this.category;
        if (Parcelable.class.isAssignableFrom(MapCategory.class)) {
            bundle.putParcelable("category", mapCategory);
        } else {
            if (!Serializable.class.isAssignableFrom(MapCategory.class)) {
                throw new UnsupportedOperationException(MapCategory.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            bundle.putSerializable("category", (Serializable) (Object) mapCategory);
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Computes ((poi hash * 31) + distance hash) * 31 + category hash. For example, with a poi
        // hash of 1, a distance hash of 2 and a category hash of 3, the result is (31 + 2) * 31 +
        // 3 = 1026. The distance hash is taken from its raw double value.
        return this.category.hashCode() + (Double.hashCode(this.distance.value) + this.poi.hashCode() * 31) * 31;
    }

    @Override
    public final String toString() {
        return "OpenPoiDetail(poi=" + this.poi + ", distance=" + this.distance + ", category=" + this.category + ")";
    }
}
