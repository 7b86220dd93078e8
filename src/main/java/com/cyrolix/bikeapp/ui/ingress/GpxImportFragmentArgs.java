/*
 * Holds the import screen's single required argument, the URI of the GPX source, and reads it from
 * a Bundle. fromBundle rejects a missing key or a null value with IllegalArgumentException, so
 * every instance it builds has the non-null URI that equals and hashCode rely on.
 */
package com.cyrolix.bikeapp.ui.ingress;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;


import java.io.Serializable;


public final class GpxImportFragmentArgs implements NavArgs {
    public static final GpxImportFragmentArgs$Companion Companion = new GpxImportFragmentArgs$Companion();
    public final Uri gpxFileUri;

    /**
     * The constructor itself does not check for null; a null uri makes equals and hashCode throw.
     */
    public GpxImportFragmentArgs(Uri uri) {
        this.gpxFileUri = uri;
    }

    public static final GpxImportFragmentArgs fromBundle(Bundle bundle) {
        Companion.getClass();
        bundle.setClassLoader(GpxImportFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("gpxFileUri")) {
            throw new IllegalArgumentException("Required argument \"gpxFileUri\" is missing and does not have an android:defaultValue");
        }
        // Uri implements Parcelable, so this condition is false and the exception is not thrown.
        if (!Parcelable.class.isAssignableFrom(Uri.class) && !Serializable.class.isAssignableFrom(Uri.class)) {
            throw new UnsupportedOperationException(Uri.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // A key that is present but holds null reaches this point as null and is rejected below.
        Uri uri = (Uri) bundle.get("gpxFileUri");
        if (uri != null) {
            return new GpxImportFragmentArgs(uri);
        }
        throw new IllegalArgumentException("Argument \"gpxFileUri\" is marked as non-null but was passed a null value.");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GpxImportFragmentArgs)) {
            return false;
        }
        if (this.gpxFileUri.equals(((GpxImportFragmentArgs) obj).gpxFileUri)) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.gpxFileUri.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "GpxImportFragmentArgs(gpxFileUri=" + this.gpxFileUri + ")";
    }
}
