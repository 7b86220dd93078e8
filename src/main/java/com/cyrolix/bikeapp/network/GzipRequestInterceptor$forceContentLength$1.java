/*
 * Request body that replays bytes already gzipped into a Buffer. It reports their exact size as
 * the length and takes the media type from the original body inside the gzip wrapper.
 */
package com.cyrolix.bikeapp.network;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;

public final class GzipRequestInterceptor$forceContentLength$1 extends RequestBody {
    public final Buffer buffer;
    public final GzipRequestInterceptor$gzip$1 requestBody;

    public GzipRequestInterceptor$forceContentLength$1(GzipRequestInterceptor$gzip$1 gzipRequestBody, Buffer buffer) {
        this.requestBody = gzipRequestBody;
        this.buffer = buffer;
    }

    @Override // okhttp3.RequestBody
    public final long contentLength() {
        // This is the compressed size, so a 1000-byte body that gzips to 300 bytes reports 300.
        return this.buffer.size();
    }

    @Override // okhttp3.RequestBody
    public final MediaType contentType() {
        return this.requestBody.body.contentType();
    }

    @Override // okhttp3.RequestBody
    public final void writeTo(BufferedSink sink) throws java.io.IOException {
        // snapshot() copies the buffer's bytes without consuming them, so a second writeTo, as on
        // a retry, sends the same bytes again.
        sink.write(this.buffer.snapshot());
    }
}
