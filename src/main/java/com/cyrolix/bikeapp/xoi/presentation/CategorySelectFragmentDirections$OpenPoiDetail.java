/*
 * Describes the navigation action from the category select screen to a point-of-interest detail.
 * It carries the POI, a planner slot id, a wrapped distance and the category. getArguments packs
 * them into a Bundle under "poi", "plannerSlotId", "distance" and "category", and getActionId
 * gives R.id.openPoiDetail, the same id the search screen's action uses. Unlike that action, this
 * one also carries the slot id, so the detail screen knows which planner slot the choice belongs
 * to. equals and hashCode compare all four fields.
 */
package com.cyrolix.bikeapp.xoi.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.utils.ParcelableDouble;
import com.cyrolix.bikeapp.core.utils.ParcelableInt;
import com.cyrolix.bikeapp.xoi.domain.MapCategory;
import com.cyrolix.bikeapp.xoi.domain.PointOfInterest;

import java.io.Serializable;

public final class CategorySelectFragmentDirections$OpenPoiDetail implements NavDirections {
    public final MapCategory category;
    public final ParcelableDouble distance;
    /**
     * Stored as an int and wrapped into a ParcelableInt only when the bundle is built.
     */
    public final int plannerSlotId;
    public final PointOfInterest poi;

    /**
     * The parameter order is poi, slot, distance, category, which differs from the field
     * declaration order; callers passing positional arguments must follow this order.
     */
    public CategorySelectFragmentDirections$OpenPoiDetail(PointOfInterest pointOfInterest, int plannerSlotId, ParcelableDouble parcelableDouble, MapCategory mapCategory) {
        this.poi = pointOfInterest;
        this.plannerSlotId = plannerSlotId;
        this.distance = parcelableDouble;
        this.category = mapCategory;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CategorySelectFragmentDirections$OpenPoiDetail) && this.poi.equals(((CategorySelectFragmentDirections$OpenPoiDetail) obj).poi) && this.plannerSlotId == ((CategorySelectFragmentDirections$OpenPoiDetail) obj).plannerSlotId && this.distance.equals(((CategorySelectFragmentDirections$OpenPoiDetail) obj).distance) && this.category.equals(((CategorySelectFragmentDirections$OpenPoiDetail) obj).category);
        }
        return true;
    }

    @Override
    public final int getActionId() {
        return R.id.openPoiDetail;
    }

    @Override
    public final Bundle getArguments() {
        // Fields are written in the same order as the constructor. A type that is neither
        // Parcelable nor Serializable throws UnsupportedOperationException and no bundle is
        // returned.
        Bundle bundle = new Bundle();
        PointOfInterest pointOfInterest = this.poi;
        boolean isAssignableFrom = Parcelable.class.isAssignableFrom(PointOfInterest.class);
        // This assignment compiles only because PointOfInterest is a Parcelable, so the
        // putParcelable branch runs.
        Parcelable parcelable = pointOfInterest;
        if (isAssignableFrom) {
            bundle.putParcelable("poi", parcelable);
        } else {
            if (!Serializable.class.isAssignableFrom(PointOfInterest.class)) {
                throw new UnsupportedOperationException(PointOfInterest.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            bundle.putSerializable("poi", (Serializable) (Object) parcelable);
        }
        // The slot is wrapped in a new ParcelableInt so that it travels in the same wrapped form
        // that CategorySelectFragmentArgs.fromBundle reads under "plannerSlotId".
        ParcelableInt parcelableInt = new ParcelableInt(this.plannerSlotId);
        if (Parcelable.class.isAssignableFrom(ParcelableInt.class)) {
            bundle.putParcelable("plannerSlotId", parcelableInt);
        } else {
            if (!Serializable.class.isAssignableFrom(ParcelableInt.class)) {
                throw new UnsupportedOperationException(ParcelableInt.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            bundle.putSerializable("plannerSlotId", (Serializable) (Object) parcelableInt);
        }
        ParcelableDouble parcelableDouble = this.distance;
        // Same rule as for "poi": put it as a Parcelable if possible, otherwise as a Serializable,
        // otherwise throw.
        if (Parcelable.class.isAssignableFrom(ParcelableDouble.class)) {
            bundle.putParcelable("distance", parcelableDouble);
        } else {
            if (!Serializable.class.isAssignableFrom(ParcelableDouble.class)) {
                throw new UnsupportedOperationException(ParcelableDouble.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            bundle.putSerializable("distance", (Serializable) (Object) parcelableDouble);
        }
        MapCategory mapCategory = this.category;
        // Same rule again for the category.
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
        // Folds the fields in order, poi, slot, distance, category, multiplying by 31 at each
        // step. For example, with hashes poi 1, slot 2, distance 3 and category 4: (1 * 31 + 2) =
        // 33, then 33 * 31 + 3 = 1026, then 1026 * 31 + 4 = 31810.
        return this.category.hashCode() + (Double.hashCode(this.distance.value) + (Integer.hashCode(this.plannerSlotId) + this.poi.hashCode() * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        // The slot id is formatted through ParcelableInt.toString_impl, matching how
        // CategorySelectFragmentArgs prints it.
        return "OpenPoiDetail(poi=" + this.poi + ", plannerSlotId=" + ParcelableInt.toString_impl(this.plannerSlotId) + ", distance=" + this.distance + ", category=" + this.category + ")";
    }
}
