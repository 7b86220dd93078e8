package com.cyrolix.bikeapp.routing.presentation.baiker;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class RoutePreviewBitmapCache extends LruCache {
    /**
     * Counts bytes, so maxSize is a byte budget rather than an entry count.
     */
    public final int sizeOf(Object obj, Object obj2) {
        Bitmap bitmap = (Bitmap) obj2;
        return bitmap.getAllocationByteCount();
    }

    public RoutePreviewBitmapCache(int maxSize) {
        super(maxSize);
    }
}
