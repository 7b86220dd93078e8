/*
 * Carries the single required navigation argument for the layers chooser: a MapLayerGroup stored
 * under the key "group". fromBundle reads it back from a Bundle. It throws a different exception
 * for a missing key, for a null value, and for a group type that is neither Parcelable nor
 * Serializable. Equality, hashing and the string form depend only on that group.
 */
package com.cyrolix.bikeapp.ui.map.switcher;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class LayersChooserDialogArgs implements NavArgs {
    public static final LayersChooserDialogArgs$Companion Companion = new LayersChooserDialogArgs$Companion();
    public final MapLayerGroup group;

    public LayersChooserDialogArgs(MapLayerGroup mapLayerGroup) {
        this.group = mapLayerGroup;
    }

    public static final LayersChooserDialogArgs fromBundle(Bundle bundle) {
        LayersChooserDialogArgs$Companion layersChooserDialogArgs$Companion = Companion;
        layersChooserDialogArgs$Companion.getClass();
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any read so the bundle can rebuild a MapLayerGroup from
        // the app's own classes.
        bundle.setClassLoader(LayersChooserDialogArgs.class.getClassLoader());
        if (bundle.containsKey("group")) {
            // The test is on the class, not the value, so for a given build it passes or fails the
            // same way on every call.
            if (Parcelable.class.isAssignableFrom(MapLayerGroup.class) || Serializable.class.isAssignableFrom(MapLayerGroup.class)) {
                // bundle.get returns an Object, and a stored value of another type would fail this
                // cast with ClassCastException.
                MapLayerGroup mapLayerGroup = (MapLayerGroup) bundle.get("group");
                if (mapLayerGroup != null) {
                    return new LayersChooserDialogArgs(mapLayerGroup);
                }
                throw new IllegalArgumentException("Argument \"group\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(MapLayerGroup.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        throw new IllegalArgumentException("Required argument \"group\" is missing and does not have an android:defaultValue");
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LayersChooserDialogArgs)) {
            return false;
        }
        // Two args objects are equal exactly when their groups are equal, with null treated as
        // equal to null.
        return Intrinsics.areEqual(this.group, ((LayersChooserDialogArgs) other).group);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.group.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "LayersChooserDialogArgs(group=" + this.group + ")";
    }
}
