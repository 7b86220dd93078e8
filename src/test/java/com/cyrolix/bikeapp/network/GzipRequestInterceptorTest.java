/*
 * Checks GzipRequestInterceptor by running real OkHttp calls through it into a terminal
 * interceptor that records the outgoing request and its body bytes and answers 200. The
 * interceptor is added before the terminal one, so the terminal sees the request exactly as the
 * gzip step leaves it. One test checks that a JSON body arrives compressed, with a matching exact
 * length, a content encoding header and the original content type. The other checks that a request
 * with no body, or one that already names a content encoding, passes unchanged.
 */
package com.cyrolix.bikeapp.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.Test;

// Java: the JVM names used here are the same in OkHttp 3 and OkHttp 5 (both are on the class path).
public class GzipRequestInterceptorTest {
    /**
     * Last request the terminal interceptor received; replaced on each send.
     */
    private Request sent;
    /**
     * Bytes of that request's body as it would be written to the network, or null when it had
     * none.
     */
    private byte[] sentBytes;

    /** Ends the chain in place of the network: keeps what would be sent, answers 200. */
    private final Interceptor terminal = chain -> {
        Request request = chain.request();
        sent = request;
        // Cleared before each request so a body-less request does not keep the bytes of the
        // previous send in the same test.
        sentBytes = null;
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            // Writing the body into a buffer gives the exact bytes that would go over the wire,
            // compressed or not.
            request.body().writeTo(buffer);
            sentBytes = buffer.readByteArray();
        }
        // A complete 200 response with an empty body, so execute returns without any network
        // access.
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(ResponseBody.create(null, "")).build();
    };

    private void send(Request request) throws IOException {
        // Interceptors run in the order added, so gzip runs first and the terminal interceptor
        // records its output; the response is closed at once.
        new OkHttpClient.Builder().addInterceptor(new GzipRequestInterceptor()).addInterceptor(terminal).build()
            .newCall(request).execute().close();
    }

    @Test
    public void bodyIsGzippedWithItsExactLength() throws IOException {
        String json = "{\"tracks\":[1,2,3]}";
        RequestBody original = RequestBody.create(MediaType.parse("application/json"), json);
        send(new Request.Builder().url("http://localhost/v4/tracks").post(original).build());
        assertEquals("gzip", sent.header("Content-Encoding"));
        assertEquals("POST", sent.method());
        // The compressed body reports its real length, equal to the bytes written, rather than an
        // unknown length.
        assertEquals(sentBytes.length, sent.body().contentLength());
        assertEquals(original.contentType(), sent.body().contentType());
        // Inflating the sent bytes must give back the original JSON, which shows the body was
        // gzipped and not just relabelled.
        GZIPInputStream unzipped = new GZIPInputStream(new java.io.ByteArrayInputStream(sentBytes));
        assertArrayEquals(json.getBytes(StandardCharsets.UTF_8), new Buffer().readFrom(unzipped).readByteArray());
    }

    @Test
    public void requestWithoutBodyOrWithEncodingPassesUnchanged() throws IOException {
        // A GET has no body, so no Content-Encoding is added.
        send(new Request.Builder().url("http://localhost/v4/tracks/infos").build());
        assertNull(sent.header("Content-Encoding"));

        // A body already marked with another encoding is left as it is, header and bytes.
        send(new Request.Builder().url("http://localhost/v4/tracks").header("Content-Encoding", "br")
            .put(RequestBody.create(null, "raw")).build());
        assertEquals("br", sent.header("Content-Encoding"));
        assertArrayEquals("raw".getBytes(StandardCharsets.UTF_8), sentBytes);
    }
}
