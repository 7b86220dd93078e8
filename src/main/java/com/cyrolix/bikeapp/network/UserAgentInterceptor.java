/*
 * Replaces the User-Agent header on each request with a fixed app prefix followed by the user id
 * from AuthProvider. If the provider reports none, the suffix is anonymous.
 */
package com.cyrolix.bikeapp.network;

import com.cyrolix.bikeapp.cyclenow.AuthProvider;

import dagger.Lazy;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    public static final UserAgentInterceptor$Companion Companion = new UserAgentInterceptor$Companion();
    public final Lazy authProvider;

    public UserAgentInterceptor(Lazy lazy) {
        // getClass() rejects a null Lazy with NullPointerException at construction.
        lazy.getClass();
        this.authProvider = lazy;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain realInterceptorChain) throws java.io.IOException {
        // The Lazy defers creating the AuthProvider until the first request, while getUid() is
        // read again on every request.
        String uid = ((AuthProvider) this.authProvider.get()).getUid();
        if (uid == null) {
            uid = "anonymous";
        }
        Request.Builder builder = realInterceptorChain.request().newBuilder();
        // Removing the header first leaves exactly one User-Agent, because addHeader alone would
        // append a second one. An example value is android/ucapp/15.9.0/anonymous.
        builder.removeHeader("User-Agent");
        builder.addHeader("User-Agent", "android/ucapp/15.9.0/".concat(uid));
        return realInterceptorChain.proceed(builder.build());
    }
}
