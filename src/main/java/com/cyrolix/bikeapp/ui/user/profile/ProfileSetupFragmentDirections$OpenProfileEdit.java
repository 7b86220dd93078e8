/*
 * Describes the navigation action R.id.openProfileEdit, carrying profileData and a fixed
 * showCancelButton of false. getArguments writes both under the same keys that
 * EditProfileFragmentArgs.fromBundle reads. hashCode and toString include that constant, so they
 * line up with EditProfileFragmentArgs.
 */
package com.cyrolix.bikeapp.ui.user.profile;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.pojos.user.EditableProfileData;

import java.io.Serializable;

public final class ProfileSetupFragmentDirections$OpenProfileEdit implements NavDirections {
    public final EditableProfileData profileData;

    public ProfileSetupFragmentDirections$OpenProfileEdit(EditableProfileData editableProfileData) {
        this.profileData = editableProfileData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileSetupFragmentDirections$OpenProfileEdit)) {
            return false;
        }
        // showCancelButton is constant, so profileData alone decides equality.
        return this.profileData.equals(((ProfileSetupFragmentDirections$OpenProfileEdit) obj).profileData);
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.openProfileEdit;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Picks the put method from EditableProfileData's type, so a type that is neither
        // Parcelable nor Serializable makes every call throw.
        if (Parcelable.class.isAssignableFrom(EditableProfileData.class)) {
            bundle.putParcelable("profileData", this.profileData);
        } else if (Serializable.class.isAssignableFrom(EditableProfileData.class)) {
            bundle.putSerializable("profileData", (Serializable) (Object) this.profileData);
        } else {
            throw new UnsupportedOperationException(EditableProfileData.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // Always false here, and the key must be present because fromBundle gives showCancelButton
        // no default.
        bundle.putBoolean("showCancelButton", false);
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Same formula as EditProfileFragmentArgs.hashCode with false: the profileData hash times
        // 31, plus 1237.
        return Boolean.hashCode(false) + (this.profileData.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "OpenProfileEdit(profileData=" + this.profileData + ", showCancelButton=false)";
    }
}
