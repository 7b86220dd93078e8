/*
 * Holds the navigation arguments for the category select screen: a non-null MapCategory and a
 * planner slot id. fromBundle reads the category, then the slot id, which travels in the bundle
 * wrapped as a ParcelableInt and is unwrapped to a plain int here. equals, hashCode and toString
 * use both fields.
 */
package com.cyrolix.bikeapp.xoi.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.cyrolix.bikeapp.core.utils.ParcelableInt;
import com.cyrolix.bikeapp.xoi.domain.MapCategory;

import java.io.Serializable;


public final class CategorySelectFragmentArgs implements NavArgs {
    public static final CategorySelectFragmentArgs$Companion Companion = new CategorySelectFragmentArgs$Companion();
    public final MapCategory category;
    /**
     * Kept as a raw int, although the bundle stores it wrapped in a ParcelableInt.
     */
    public final int plannerSlotId;

    public CategorySelectFragmentArgs(MapCategory category, int plannerSlotId) {
        this.category = category;
        this.plannerSlotId = plannerSlotId;
    }

    /**
     * Reads category first, then plannerSlotId. The first missing key or null value throws
     * IllegalArgumentException, so later keys are not checked.
     */
    public static final CategorySelectFragmentArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        // Throws NullPointerException at once if bundle is null.
        bundle.getClass();
        // The bundle needs the app's class loader so that bundle.get can unmarshal MapCategory and
        // ParcelableInt.
        bundle.setClassLoader(CategorySelectFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("category")) {
            throw new IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue");
        }
        // Throws only if MapCategory is neither Parcelable nor Serializable, which is fixed for a
        // given build.
        if (!Parcelable.class.isAssignableFrom(MapCategory.class) && !Serializable.class.isAssignableFrom(MapCategory.class)) {
            throw new UnsupportedOperationException(MapCategory.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        MapCategory mapCategory = (MapCategory) bundle.get("category");
        if (mapCategory == null) {
            throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("plannerSlotId")) {
            throw new IllegalArgumentException("Required argument \"plannerSlotId\" is missing and does not have an android:defaultValue");
        }
        // When ParcelableInt is Parcelable or Serializable, the value is cast and unwrapped;
        // otherwise the code falls through to the UnsupportedOperationException at the end.
        if (Parcelable.class.isAssignableFrom(ParcelableInt.class) || Serializable.class.isAssignableFrom(ParcelableInt.class)) {
            ParcelableInt parcelableInt = (ParcelableInt) bundle.get("plannerSlotId");
            if (parcelableInt != null) {
                // Only the wrapped int is kept. For example, a bundle holding ParcelableInt(7)
                // yields plannerSlotId == 7.
                return new CategorySelectFragmentArgs(mapCategory, parcelableInt.value);
            }
            throw new IllegalArgumentException("Argument \"plannerSlotId\" is marked as non-null but was passed a null value.");
        }
        throw new UnsupportedOperationException(ParcelableInt.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CategorySelectFragmentArgs)) {
                return false;
            }
            CategorySelectFragmentArgs categorySelectFragmentArgs = (CategorySelectFragmentArgs) obj;
            // Instances are equal only when both the category and the slot id match; a different
            // slot with the same category is unequal.
            if (!this.category.equals(categorySelectFragmentArgs.category) || this.plannerSlotId != categorySelectFragmentArgs.plannerSlotId) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes category hash * 31 + slot. For example, a category hash of 2 and slot 5 give 2
        // * 31 + 5 = 67.
        return Integer.hashCode(this.plannerSlotId) + (this.category.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The slot id is printed with ParcelableInt.toString_impl rather than as a plain int.
        return "CategorySelectFragmentArgs(category=" + this.category + ", plannerSlotId=" + ParcelableInt.toString_impl(this.plannerSlotId) + ")";
    }
}
