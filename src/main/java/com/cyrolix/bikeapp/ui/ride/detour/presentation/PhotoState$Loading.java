/*
 * Loading case of PhotoState that holds only the local Uri, which it uses for equality, hashing
 * and printing. equals and hashCode call methods on localUri, so it must not be null.
 */
package com.cyrolix.bikeapp.ui.ride.detour.presentation;

import android.net.Uri;

public final class PhotoState$Loading implements PhotoState {
    public final Uri localUri;

    public PhotoState$Loading(Uri uri) {
        this.localUri = uri;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PhotoState$Loading) && this.localUri.equals(((PhotoState$Loading) obj).localUri);
        }
        return true;
    }

    public final int hashCode() {
        return this.localUri.hashCode();
    }

    public final String toString() {
        return "Loading(localUri=" + this.localUri + ")";
    }
}
