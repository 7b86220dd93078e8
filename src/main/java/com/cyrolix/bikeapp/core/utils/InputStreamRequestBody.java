/*
 * OkHttp request body that, at write time, loads an image from a content Uri through Coil and
 * streams it as a JPEG. Nothing is read when the body is constructed. The image is decoded inside
 * writeTo, on whatever thread writes the request, and that thread blocks while the image loads.
 */
package com.cyrolix.bikeapp.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import coil3.ImageLoader;
import coil3.ImageLoaders;
import coil3.Image_androidKt;
import coil3.SingletonImageLoader;
import coil3.request.ErrorResult;
import coil3.request.ImageRequest;
import coil3.request.ImageResult;
import coil3.request.SuccessResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import java.io.IOException;

public final class InputStreamRequestBody extends RequestBody {
    public static final InputStreamRequestBody$Companion Companion = new InputStreamRequestBody$Companion();
    public final Uri contentUri;
    public final Context context;

    public InputStreamRequestBody(Context context, Uri contentUri) {
        this.contentUri = contentUri;
        this.context = context;
    }

    @Override // okhttp3.RequestBody
    public final long contentLength() {
        // Returns -1 to tell OkHttp the length is unknown, because the JPEG size is only known
        // after compression.
        return -1L;
    }

    @Override // okhttp3.RequestBody
    public final MediaType contentType() {
        try {
            // MediaType.get throws IllegalArgumentException for a malformed type; in that case
            // this returns null, meaning no content type.
            return MediaType.get("image/jpg");
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override // okhttp3.RequestBody
    public final void writeTo(BufferedSink bufferedSink) throws IOException {
        Context context = this.context;
        // Uses the app-wide Coil loader obtained from the context.
        ImageLoader imageLoader = SingletonImageLoader.get(context);
        ImageRequest request = new ImageRequest.Builder(context).data(this.contentUri).build();
        // Blocks until the image has been loaded
        ImageResult result = ImageLoaders.executeBlocking(imageLoader, request);
        // The loaded image is written into the sink as JPEG; an image that failed to load fails
        // the request with an IOException.
        if (result instanceof SuccessResult) {
            Bitmap bitmap = Image_androidKt.toBitmap(((SuccessResult) result).getImage());
            // Quality 100 keeps the most detail; the whole bitmap is held in memory while it is
            // compressed straight into the sink's output stream.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedSink.outputStream());
        } else {
            // A result that is neither a SuccessResult nor an ErrorResult gives a null cause.
            Throwable cause = result instanceof ErrorResult ? ((ErrorResult) result).getThrowable() : null;
            throw new IOException("Failed to load image " + this.contentUri, cause);
        }
    }
}
