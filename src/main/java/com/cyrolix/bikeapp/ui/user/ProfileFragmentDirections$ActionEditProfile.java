/*
 * Navigation action to the profile edit screen that carries the profile data to edit and a
 * cancel-button flag fixed to true. Equality and hashing rest on the profile data alone, so
 * profileData must not be null.
 */
package com.cyrolix.bikeapp.ui.user;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.pojos.user.EditableProfileData;

import java.io.Serializable;

public final class ProfileFragmentDirections$ActionEditProfile implements NavDirections {
    public final EditableProfileData profileData;

    public ProfileFragmentDirections$ActionEditProfile(EditableProfileData profileData) {
        this.profileData = profileData;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_editProfile;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        Class<EditableProfileData> cls = EditableProfileData.class;
        // Parcelable is tried first, then Serializable; a type that is neither makes this method
        // throw UnsupportedOperationException.
        boolean isAssignableFrom = Parcelable.class.isAssignableFrom(cls);
        EditableProfileData editableProfileData = this.profileData;
        if (isAssignableFrom) {
            bundle.putParcelable("profileData", editableProfileData);
        } else {
            if (!Serializable.class.isAssignableFrom(cls)) {
                throw new UnsupportedOperationException(EditableProfileData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            bundle.putSerializable("profileData", (Serializable) (Object) editableProfileData);
        }
        // This flag is always true for this action, as toString also reports.
        bundle.putBoolean("showCancelButton", true);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof ProfileFragmentDirections$ActionEditProfile) && this.profileData.equals(((ProfileFragmentDirections$ActionEditProfile) obj).profileData));
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode(true) is 1231, so a profile hash of 2 gives 2 * 31 + 1231 = 1293.
        return Boolean.hashCode(true) + (this.profileData.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ActionEditProfile(profileData=" + this.profileData + ", showCancelButton=true)";
    }
}
