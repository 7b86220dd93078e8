package com.cyrolix.bikeapp.core.utils.network;

import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit call that answers at once with a fixed response or failure, in place of the network.
 * Java, because the JVM names used here are the same in OkHttp 3 and OkHttp 5 (both are on the class path).
 */
public final class FakeCall<T> implements Call<T> {
    private final Response<T> response;
    private final IOException failure;

    private FakeCall(Response<T> response, IOException failure) {
        this.response = response;
        this.failure = failure;
    }

    public static <T> FakeCall<T> ok(T body) { return new FakeCall<>(Response.success(body), null); }

    public static <T> FakeCall<T> error(int code, String body) {
        return new FakeCall<>(Response.error(code, ResponseBody.create(MediaType.parse("application/json"), body)), null);
    }

    /** A Retrofit instance for the factory to be asked with (no calls go through it). */
    public static retrofit2.Retrofit retrofit() {
        return new retrofit2.Retrofit.Builder().baseUrl(okhttp3.HttpUrl.parse("http://localhost/")).build();
    }

    public static <T> FakeCall<T> offline(IOException failure) { return new FakeCall<>(null, failure); }

    @Override public void enqueue(Callback<T> callback) {
        if (failure != null) callback.onFailure(this, failure); else callback.onResponse(this, response);
    }
    @Override public Response<T> execute() { throw new UnsupportedOperationException(); }
    @Override public boolean isExecuted() { return false; }
    @Override public void cancel() { }
    @Override public boolean isCanceled() { return false; }
    @Override public Call<T> clone() { return new FakeCall<>(response, failure); }
    @Override public Request request() { return new Request.Builder().url("http://localhost/v4/test").build(); }
    @Override public Timeout timeout() { return Timeout.NONE; }
}
