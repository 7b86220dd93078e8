package com.cyrolix.bikeapp.routing.presentation.baiker;

/**
 * Renderer contract: draws the routes of a request into a bitmap, or gives null.
 */
public interface RoutePreviewRenderer {
    Object render(RoutePreviewRequest request, kotlin.coroutines.Continuation<? super android.graphics.Bitmap> continuation);
}
