/*
 * Wraps a finished preview Bitmap. equals and hashCode delegate to the bitmap's own methods, so
 * two Ready states match exactly when their bitmaps do. A null bitmap makes hashCode throw
 * NullPointerException.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker;

import android.graphics.Bitmap;

public final class RoutePreviewState$Ready implements RoutePreviewState {
    public final Bitmap bitmap;

    public RoutePreviewState$Ready(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoutePreviewState$Ready)) {
            return false;
        }
        if (this.bitmap.equals(((RoutePreviewState$Ready) obj).bitmap)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.bitmap.hashCode();
    }

    public final String toString() {
        return "Ready(bitmap=" + this.bitmap + ")";
    }
}
