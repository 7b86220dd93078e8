/*
 * Holds the navigation arguments for the category search screen, which consist of one non-null
 * MapCategory. fromBundle rebuilds them from the arguments bundle and rejects a missing or null
 * category. equals and hashCode depend only on the category, so two instances with equal
 * categories are interchangeable.
 */
package com.cyrolix.bikeapp.xoi.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.cyrolix.bikeapp.xoi.domain.MapCategory;

import java.io.Serializable;


public final class CategorySearchFragmentArgs implements NavArgs {
    /**
     * A single shared instance that fromBundle touches before it reads the bundle.
     */
    public static final CategorySearchFragmentArgs$Companion Companion = new CategorySearchFragmentArgs$Companion();
    public final MapCategory category;

    public CategorySearchFragmentArgs(MapCategory category) {
        this.category = category;
    }

    /**
     * Rebuilds the args from a bundle. A missing "category" key or a null value throws
     * IllegalArgumentException.
     */
    public static final CategorySearchFragmentArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        // Calling getClass() on a null bundle throws NullPointerException before any key is read.
        bundle.getClass();
        // The bundle needs the app's class loader so that bundle.get can unmarshal the app's own
        // MapCategory class.
        bundle.setClassLoader(CategorySearchFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("category")) {
            throw new IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue");
        }
        // Both tests are on fixed class types, so a given build always takes the same outcome
        // here; the check throws only if MapCategory is neither Parcelable nor Serializable.
        if (!Parcelable.class.isAssignableFrom(MapCategory.class) && !Serializable.class.isAssignableFrom(MapCategory.class)) {
            throw new UnsupportedOperationException(MapCategory.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // The cast throws ClassCastException if a value of another type is stored under
        // "category".
        MapCategory mapCategory = (MapCategory) bundle.get("category");
        if (mapCategory != null) {
            return new CategorySearchFragmentArgs(mapCategory);
        }
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Identity is decided by the category alone, which keeps equals consistent with
            // hashCode below.
            return (obj instanceof CategorySearchFragmentArgs) && this.category.equals(((CategorySearchFragmentArgs) obj).category);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.category.hashCode();
    }

    @Override
    public final String toString() {
        return "CategorySearchFragmentArgs(category=" + this.category + ")";
    }
}
