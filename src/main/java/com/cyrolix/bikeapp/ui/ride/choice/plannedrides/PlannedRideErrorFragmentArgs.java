/*
 * Navigation argument holder for one Resource.ErrorCode. fromBundle reads the "errorCode" entry
 * and throws in three cases: the key is absent, ErrorCode is neither Parcelable nor Serializable,
 * or the stored value is null. The instance it returns compares and hashes by that code alone.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.cyrolix.bikeapp.core.data.repository.common.Resource;

import java.io.Serializable;


public final class PlannedRideErrorFragmentArgs implements NavArgs {
    public static final PlannedRideErrorFragmentArgs$Companion Companion = new PlannedRideErrorFragmentArgs$Companion(0);

    public final Resource.ErrorCode errorCode;

    public PlannedRideErrorFragmentArgs(Resource.ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public static final PlannedRideErrorFragmentArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        // Fails with NullPointerException on a null bundle before any key is read.
        bundle.getClass();
        // Setting the class loader lets the bundle unmarshal the app's own ErrorCode class when
        // the value is read.
        bundle.setClassLoader(PlannedRideErrorFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("errorCode")) {
            throw new IllegalArgumentException("Required argument \"errorCode\" is missing and does not have an android:defaultValue");
        }
        // This type check runs before the cast below, so an unsupported type fails with a clear
        // message rather than a cast error.
        if (!Parcelable.class.isAssignableFrom(Resource.ErrorCode.class) && !Serializable.class.isAssignableFrom(Resource.ErrorCode.class)) {
            throw new UnsupportedOperationException(Resource.ErrorCode.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // The raw value is cast; a value of another type stored under this key throws
        // ClassCastException here.
        Resource.ErrorCode errorCode = (Resource.ErrorCode) bundle.get("errorCode");
        if (errorCode == null) {
            throw new IllegalArgumentException("Argument \"errorCode\" is marked as non-null but was passed a null value.");
        }
        return new PlannedRideErrorFragmentArgs(errorCode);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Compares the codes by reference, not with equals.
            return (obj instanceof PlannedRideErrorFragmentArgs) && this.errorCode == ((PlannedRideErrorFragmentArgs) obj).errorCode;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.errorCode.hashCode();
    }

    @Override
    public final String toString() {
        return "PlannedRideErrorFragmentArgs(errorCode=" + this.errorCode + ")";
    }
}
