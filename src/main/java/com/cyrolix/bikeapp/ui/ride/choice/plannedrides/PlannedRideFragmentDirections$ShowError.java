/*
 * Navigation action for R.id.showError carrying a single non-null Resource.ErrorCode. getArguments
 * stores it under the "errorCode" key that PlannedRideErrorFragmentArgs.fromBundle reads, which is
 * what lets the destination rebuild the argument.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.data.repository.common.Resource;

import java.io.Serializable;

public final class PlannedRideFragmentDirections$ShowError implements NavDirections {
    public final Resource.ErrorCode errorCode;

    public PlannedRideFragmentDirections$ShowError(Resource.ErrorCode errorCode) {
        // Rejects a null code at construction with NullPointerException, so getArguments never has
        // to handle one.
        errorCode.getClass();
        this.errorCode = errorCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Compares the codes by reference, not with equals.
            return (obj instanceof PlannedRideFragmentDirections$ShowError) && this.errorCode == ((PlannedRideFragmentDirections$ShowError) obj).errorCode;
        }
        return true;
    }

    @Override
    public final int getActionId() {
        return R.id.showError;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Parcelable is tried first, then Serializable; if the type supports neither, the method
        // throws and no bundle is returned.
        if (Parcelable.class.isAssignableFrom(Resource.ErrorCode.class)) {
            Resource.ErrorCode errorCode = this.errorCode;
            errorCode.getClass();
            bundle.putParcelable("errorCode", (Parcelable) (Object) errorCode);
        } else if (Serializable.class.isAssignableFrom(Resource.ErrorCode.class)) {
            Resource.ErrorCode errorCode = this.errorCode;
            errorCode.getClass();
            bundle.putSerializable("errorCode", errorCode);
        } else {
            throw new UnsupportedOperationException(Resource.ErrorCode.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        return this.errorCode.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowError(errorCode=" + this.errorCode + ")";
    }
}
