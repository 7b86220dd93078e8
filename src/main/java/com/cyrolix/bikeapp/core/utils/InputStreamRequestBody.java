package com.cyrolix.bikeapp.core.utils;

import android.content.Context;
import android.net.Uri;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import java.io.IOException;
import java.io.InputStream;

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
     * Each call opens the image again, so a retried request reads it anew; the read blocks, so
     * this should not run on the main thread.
     */
    @Override // okhttp3.RequestBody
    public final void writeTo(BufferedSink bufferedSink) throws IOException {
        InputStream input = context.getContentResolver().openInputStream(contentUri);
        if (input == null) {
            throw new IOException("Cannot open " + contentUri);
        }
        try (Source source = Okio.source(input)) {
            bufferedSink.writeAll(source);
        }
    }
}
