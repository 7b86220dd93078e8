/*
 * Uploaded case of PhotoState that pairs the local Uri with the url String. Equality requires both
 * fields to match.
 */
package com.cyrolix.bikeapp.ui.ride.detour.presentation;

import android.net.Uri;

public final class PhotoState$Uploaded implements PhotoState {
    public final Uri localUri;
    public final String url;

    public PhotoState$Uploaded(Uri uri, String str) {
        this.localUri = uri;
        this.url = str;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PhotoState$Uploaded) && this.localUri.equals(((PhotoState$Uploaded) obj).localUri) && this.url.equals(((PhotoState$Uploaded) obj).url);
        }
        return true;
    }

    /**
     * The hash is 31 times the Uri hash plus the url hash, so equal objects hash alike. For
     * example, a Uri hash of 2 and a url hash of 5 give 67.
     */
    public final int hashCode() {
        return this.url.hashCode() + (this.localUri.hashCode() * 31);
    }

    public final String toString() {
        return "Uploaded(localUri=" + this.localUri + ", url=" + this.url + ")";
    }
}
