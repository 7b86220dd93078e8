/*
 * Wraps a request body so that its bytes pass through an okio GzipSink on the way to the given
 * sink. The content type is the wrapped body's, and the length is reported as unknown.
 */
package com.cyrolix.bikeapp.network;

import kotlin.io.CloseableKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public final class GzipRequestInterceptor$gzip$1 extends RequestBody {
    public final RequestBody body;

    public GzipRequestInterceptor$gzip$1(RequestBody requestBody) {
        this.body = requestBody;
    }

    @Override // okhttp3.RequestBody
    public final long contentLength() {
        // -1 tells OkHttp that the length is unknown, because the compressed size exists only
        // after writing.
        return -1;
    }

    @Override // okhttp3.RequestBody
    public final MediaType contentType() {
        return this.body.contentType();
    }

    @Override // okhttp3.RequestBody
    public final void writeTo(BufferedSink sink) throws java.io.IOException {
        // Closing this buffered GzipSink writes the gzip trailer and also closes the sink passed
        // in.
        BufferedSink buffer = Okio.buffer(new GzipSink(sink));
        try {
            this.body.writeTo(buffer);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                // closeFinally closes the sink and attaches any close failure to th as suppressed,
                // so the original error is the one rethrown.
                CloseableKt.closeFinally(buffer, th);
            }
        }
        // The normal path must also close, or the gzip trailer is never written and the output is
        // truncated.
        CloseableKt.closeFinally(buffer, null);
    }
}
