/*
 * Carries the single non-null Uri argument for the crop screen, parsed from a Bundle by
 * fromBundle. Equality, hashing and the text form are all based on that uri.
 */
package com.cyrolix.bikeapp.ui.user.profile;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;


import java.io.Serializable;


public final class CropProfileImageFragmentArgs implements NavArgs {
    public static final CropProfileImageFragmentArgs$Companion Companion = new CropProfileImageFragmentArgs$Companion();
    public final Uri uri;

    public CropProfileImageFragmentArgs(Uri uri) {
        this.uri = uri;
    }

    public static final CropProfileImageFragmentArgs fromBundle(Bundle bundle) {
        // Sets the class loader before reading, so the Parcelable stored under "uri" can be
        // rebuilt.
        bundle.setClassLoader(CropProfileImageFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("uri")) {
            // android.net.Uri implements Parcelable, so this check passes and the value is read
            // below.
            if (!Parcelable.class.isAssignableFrom(Uri.class) && !Serializable.class.isAssignableFrom(Uri.class)) {
                throw new UnsupportedOperationException(Uri.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            // A key that is present but holds null is rejected below, separately from an absent
            // key, so the two cases give different messages.
            Uri uri = (Uri) bundle.get("uri");
            if (uri != null) {
                return new CropProfileImageFragmentArgs(uri);
            }
            throw new IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"uri\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CropProfileImageFragmentArgs)) {
            return false;
        }
        // Dereferences uri without a null check and relies on it being non-null, as fromBundle
        // ensures.
        return this.uri.equals(((CropProfileImageFragmentArgs) obj).uri);
    }

    @Override
    public final int hashCode() {
        return this.uri.hashCode();
    }

    @Override
    public final String toString() {
        return "CropProfileImageFragmentArgs(uri=" + this.uri + ')';
    }
}
