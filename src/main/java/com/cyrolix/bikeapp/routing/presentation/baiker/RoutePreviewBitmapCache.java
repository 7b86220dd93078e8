/*
 * Keeps bitmaps under string keys in an LruCache that weighs each entry by its allocated bytes, so
 * maxSize is a byte budget, not an entry count.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class RoutePreviewBitmapCache extends LruCache<String, Bitmap> {
    protected final int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }

    public RoutePreviewBitmapCache(int maxSize) {
        super(maxSize);
    }
}
