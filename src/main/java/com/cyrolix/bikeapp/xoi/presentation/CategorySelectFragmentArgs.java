package com.cyrolix.bikeapp.xoi.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.patrykandpatrick.vico.compose.cartesian.AutoScrollCondition$Companion$$ExternalSyntheticLambda0;
import com.cyrolix.bikeapp.core.utils.ParcelableInt;
import com.cyrolix.bikeapp.xoi.domain.MapCategory;

import java.io.Serializable;

import okio.Buffer$$ExternalSyntheticBUOutline0;

/**
 * Navigation arguments for picking a place from a category: the category plus a planner slot id.
 */
public final class CategorySelectFragmentArgs implements NavArgs {
    public static final CategorySelectFragmentArgs$Companion Companion = new CategorySelectFragmentArgs$Companion();
    public final MapCategory category;
    /**
     * Kept as a plain int here; in the bundle it travels wrapped in ParcelableInt.
     */
    public final int plannerSlotId;

    public CategorySelectFragmentArgs(MapCategory category, int plannerSlotId) {
        this.category = category;
        this.plannerSlotId = plannerSlotId;
    }

    /**
     * Reads category first, then plannerSlotId. The first missing key or null value is reported
     * and gives null, so later keys are not checked.
     */
    public static final CategorySelectFragmentArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        bundle.getClass();
        bundle.setClassLoader(CategorySelectFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("category")) {
            Buffer$$ExternalSyntheticBUOutline0.m$4("Required argument \"category\" is missing and does not have an android:defaultValue");
            return null;
        }
        if (!Parcelable.class.isAssignableFrom(MapCategory.class) && !Serializable.class.isAssignableFrom(MapCategory.class)) {
            AutoScrollCondition$Companion$$ExternalSyntheticLambda0.m(MapCategory.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            return null;
        }
        MapCategory mapCategory = (MapCategory) bundle.get("category");
        if (mapCategory == null) {
            Buffer$$ExternalSyntheticBUOutline0.m$4("Argument \"category\" is marked as non-null but was passed a null value.");
            return null;
        }
        // plannerSlotId has no default, so callers must always supply it, even when the category
        // is present.
        if (!bundle.containsKey("plannerSlotId")) {
            Buffer$$ExternalSyntheticBUOutline0.m$4("Required argument \"plannerSlotId\" is missing and does not have an android:defaultValue");
            return null;
        }
        // The slot id is read and cast as a ParcelableInt wrapper, so the writer must store that
        // wrapper; a bare int under this key would fail the cast.
        if (Parcelable.class.isAssignableFrom(ParcelableInt.class) || Serializable.class.isAssignableFrom(ParcelableInt.class)) {
            ParcelableInt parcelableInt = (ParcelableInt) bundle.get("plannerSlotId");
            if (parcelableInt != null) {
                // Unwraps the wrapper so the field holds the raw int.
                return new CategorySelectFragmentArgs(mapCategory, parcelableInt.value);
            }
            Buffer$$ExternalSyntheticBUOutline0.m$4("Argument \"plannerSlotId\" is marked as non-null but was passed a null value.");
            return null;
        }
        AutoScrollCondition$Companion$$ExternalSyntheticLambda0.m(ParcelableInt.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CategorySelectFragmentArgs)) {
                return false;
            }
            CategorySelectFragmentArgs categorySelectFragmentArgs = (CategorySelectFragmentArgs) obj;
            // Both category and slot id must match; the slot ids are compared as ints.
            if (!this.category.equals(categorySelectFragmentArgs.category) || this.plannerSlotId != categorySelectFragmentArgs.plannerSlotId) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash matches equals. For example, category hash 10 and slot 3 give 3 + 10 * 31 = 313.
        return Integer.hashCode(this.plannerSlotId) + (this.category.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CategorySelectFragmentArgs(category=" + this.category + ", plannerSlotId=" + ParcelableInt.toString_impl(this.plannerSlotId) + ")";
    }
}
