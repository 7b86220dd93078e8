/*
 * Immutable value pairing an image URI with an integer, with field-based equality, hashing and
 * text form.
 */
package com.cyrolix.bikeapp.ui.ride.stats;

import android.net.Uri;

public final class DisplayableGamePoint {
    public final Uri imageUri;
    public final int value;

    public DisplayableGamePoint(Uri imageUri, int value) {
        this.imageUri = imageUri;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DisplayableGamePoint)) {
            return false;
        }
        DisplayableGamePoint displayableGamePoint = (DisplayableGamePoint) other;
        // Both fields must match, and imageUri is dereferenced, so a null imageUri throws here.
        return this.imageUri.equals(displayableGamePoint.imageUri) && this.value == displayableGamePoint.value;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so a URI hash of 2 and a value of 5 give
        // 2*31+5 = 67.
        return (this.imageUri.hashCode() * 31) + Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "DisplayableGamePoint(imageUri=" + this.imageUri + ", value=" + this.value + ")";
    }
}
