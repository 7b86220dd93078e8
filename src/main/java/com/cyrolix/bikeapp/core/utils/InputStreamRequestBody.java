package com.cyrolix.bikeapp.core.utils;

import android.content.Context;
import android.net.Uri;

import coil3.RealImageLoader;
import coil3.RealImageLoader$enqueue$job$1;
import coil3.SingletonImageLoader;
import coil3.request.ImageRequest$Builder;

import com.google.common.base.Splitter$1;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.AwaitKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * Streams the image at contentUri as the request body without reading it into memory first.
 */
public final class InputStreamRequestBody extends RequestBody {
    public static final InputStreamRequestBody$Companion Companion = new InputStreamRequestBody$Companion();
    public final Uri contentUri;
    public final Context context;

    public InputStreamRequestBody(Context context, Uri contentUri) {
        this.contentUri = contentUri;
        this.context = context;
    }

    /**
     * A value of -1 tells OkHttp the length is unknown ahead of the write.
     */
    @Override // okhttp3.RequestBody
    public final long contentLength() {
        return -1L;
    }

    @Override // okhttp3.RequestBody
    public final MediaType contentType() {
        // If the type string cannot be parsed, the body is sent with no Content-Type instead of
        // throwing.
        try {
            return MediaType.get("image/jpg");
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Each call loads the image again and blocks the calling thread until it is done, so a retried
     * request reloads it and this should not run on the main thread.
     */
    @Override // okhttp3.RequestBody
    public final void writeTo(BufferedSink bufferedSink) {
        Context context = this.context;
        RealImageLoader realImageLoader = SingletonImageLoader.get(context);
        ImageRequest$Builder builder = new ImageRequest$Builder(context);
        builder.data = this.contentUri;
        // The target writes the loaded image into the sink
        builder.target = new Splitter$1(bufferedSink, (byte) 29);
        RealImageLoader$enqueue$job$1 realImageLoader$enqueue$job$1 = new RealImageLoader$enqueue$job$1(realImageLoader, builder.build(), null, (byte) 1);
        // Blocks until the image has been loaded
        AwaitKt.runBlockingK(EmptyCoroutineContext.INSTANCE, realImageLoader$enqueue$job$1);
    }
}
