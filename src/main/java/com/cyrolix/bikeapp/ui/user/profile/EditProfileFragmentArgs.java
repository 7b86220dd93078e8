/*
 * Holds the edit-profile screen's arguments: the EditableProfileData to edit and whether to show a
 * cancel button. fromBundle is the parsing path, and both arguments are required. It checks them
 * in a fixed order and throws IllegalArgumentException at the first problem. Equality and hashing
 * use both fields.
 */
package com.cyrolix.bikeapp.ui.user.profile;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.cyrolix.bikeapp.pojos.user.EditableProfileData;

import java.io.Serializable;


public final class EditProfileFragmentArgs implements NavArgs {
    public static final EditProfileFragmentArgs$Companion Companion = new EditProfileFragmentArgs$Companion();
    public final EditableProfileData profileData;
    public final boolean showCancelButton;

    public EditProfileFragmentArgs(EditableProfileData editableProfileData, boolean showCancelButton) {
        this.profileData = editableProfileData;
        this.showCancelButton = showCancelButton;
    }

    public static final EditProfileFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before any read, so profileData can be restored if it was stored
        // as a Parcelable.
        bundle.setClassLoader(EditProfileFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("profileData")) {
            // Throws UnsupportedOperationException only when EditableProfileData is neither
            // Parcelable nor Serializable, which the type decides, not the bundle's contents.
            if (!Parcelable.class.isAssignableFrom(EditableProfileData.class) && !Serializable.class.isAssignableFrom(EditableProfileData.class)) {
                throw new UnsupportedOperationException(EditableProfileData.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            EditableProfileData editableProfileData = (EditableProfileData) bundle.get("profileData");
            if (editableProfileData != null) {
                // profileData is checked first, so a bundle missing both keys reports profileData.
                // A bundle with a non-null profileData but no "showCancelButton" key reports
                // showCancelButton, which has no default.
                if (bundle.containsKey("showCancelButton")) {
                    return new EditProfileFragmentArgs(editableProfileData, bundle.getBoolean("showCancelButton"));
                }
                throw new IllegalArgumentException("Required argument \"showCancelButton\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"profileData\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"profileData\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditProfileFragmentArgs)) {
            return false;
        }
        EditProfileFragmentArgs editProfileFragmentArgs = (EditProfileFragmentArgs) obj;
        if (this.profileData.equals(editProfileFragmentArgs.profileData) && this.showCancelButton == editProfileFragmentArgs.showCancelButton) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, a profileData hash of 2 gives 2*31 = 62, plus Boolean.hashCode(true) = 1231
        // for 1293, or 62 + 1237 = 1299 when false. Larger values wrap in int arithmetic.
        int hashCode = this.profileData.hashCode() * 31;
        return Boolean.hashCode(this.showCancelButton) + hashCode;
    }

    @Override
    public final String toString() {
        return "EditProfileFragmentArgs(profileData=" + this.profileData + ", showCancelButton=" + this.showCancelButton + ')';
    }
}
