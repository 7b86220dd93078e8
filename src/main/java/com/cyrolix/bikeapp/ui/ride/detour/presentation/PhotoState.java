/*
 * Upload state of a photo, with two cases nested here. Loading holds only the local Uri, and
 * Uploaded adds the url String. Both compare by value on every field, hash consistently with that
 * equality and print their fields in toString. equals and hashCode call methods on the fields, so
 * the fields must not be null.
 */
package com.cyrolix.bikeapp.ui.ride.detour.presentation;

import android.net.Uri;

public interface PhotoState {
    final class Loading implements PhotoState {
        public final Uri localUri;

        public Loading(Uri uri) {
            this.localUri = uri;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof Loading) && this.localUri.equals(((Loading) obj).localUri);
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

    /**
     * The hash is 31 times the localUri hash plus the url hash. For example, hashes of 2 and 5
     * give 67.
     */
    final class Uploaded implements PhotoState {
        public final Uri localUri;
        public final String url;

        public Uploaded(Uri localUri, String url) {
            this.localUri = localUri;
            this.url = url;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof Uploaded) && this.localUri.equals(((Uploaded) obj).localUri) && this.url.equals(((Uploaded) obj).url);
            }
            return true;
        }

        public final int hashCode() {
            return this.url.hashCode() + (this.localUri.hashCode() * 31);
        }

        public final String toString() {
            return "Uploaded(localUri=" + this.localUri + ", url=" + this.url + ")";
        }
    }
}
