/*
 * Rewrites each outgoing OkHttp request so that its URL carries a locale query parameter, then
 * passes the rebuilt request down the chain. The tag comes from the injected ApiLocaleProvider on
 * every call and is not cached here.
 */
package com.cyrolix.bikeapp.network;

import com.cyrolix.bikeapp.api.ApiLocaleProvider;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AddLocaleInterceptor implements Interceptor {
    public static final AddLocaleInterceptor$Companion Companion = new AddLocaleInterceptor$Companion();
    public final ApiLocaleProvider apiLocaleProvider;

    public AddLocaleInterceptor(ApiLocaleProvider apiLocaleProvider) {
        // getClass() throws NullPointerException for a null provider at construction, not on the
        // first request.
        apiLocaleProvider.getClass();
        this.apiLocaleProvider = apiLocaleProvider;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain realInterceptorChain) throws java.io.IOException {
        Request request = realInterceptorChain.request();
        HttpUrl.Builder newBuilder = request.url().newBuilder();
        ApiLocaleProvider apiLocaleProvider = this.apiLocaleProvider;
        // addQueryParameter appends rather than replaces, so a URL that already has ?locale=a ends
        // up as ?locale=a&locale=b.
        newBuilder.addQueryParameter("locale", apiLocaleProvider.getLocaleTag());
        HttpUrl build = newBuilder.build();
        Request.Builder builder = request.newBuilder();
        builder.url(build);
        return realInterceptorChain.proceed(builder.build());
    }
}
