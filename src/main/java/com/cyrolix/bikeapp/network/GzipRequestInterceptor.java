/*
 * Compresses request bodies with gzip before sending. A request with no body, or one that already
 * names a Content-Encoding, passes through unchanged. Otherwise the body is wrapped in the gzip
 * body and written fully into a Buffer. It is then replaced by a fixed-length body that replays
 * that buffer under the same method.
 */
package com.cyrolix.bikeapp.network;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public final class GzipRequestInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain realInterceptorChain) throws java.io.IOException {
        Request request = realInterceptorChain.request();
        RequestBody requestBody = request.body();
        // Skipping bodies that already declare an encoding keeps them from being compressed twice.
        if (requestBody == null || request.header("Content-Encoding") != null) {
            return realInterceptorChain.proceed(request);
        }
        Request.Builder builder = request.newBuilder();
        builder.header("Content-Encoding", "gzip");
        String method = request.method();
        GzipRequestInterceptor$gzip$1 gzipBody = new GzipRequestInterceptor$gzip$1(requestBody);
        // Compress up front so the request is sent with a known content length
        Buffer buffer = new Buffer();
        // The whole compressed body is held in memory here, and any IOException from the original
        // body is thrown before the request proceeds.
        gzipBody.writeTo(buffer);
        // Reusing the original method string means only the body and the header differ from the
        // incoming request.
        builder.method(method, new GzipRequestInterceptor$forceContentLength$1(gzipBody, buffer));
        return realInterceptorChain.proceed(builder.build());
    }
}
