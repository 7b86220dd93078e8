/*
 * Derives an OkHttpClient that adds AddIdTokenInterceptor after the injected client's existing
 * application interceptors. The injected client itself is not modified, so only users of this
 * returned client get the token interceptor.
 */
package com.cyrolix.bikeapp.cyclenow

import com.cyrolix.bikeapp.network.AddIdTokenInterceptor
import javax.inject.Provider
import okhttp3.OkHttpClient

class CycleNowModule_ProvideCycleNowTokenClientFactory(
    val okHttpClientProvider: Provider<OkHttpClient>,
    val tokenInterceptorProvider: Provider<AddIdTokenInterceptor>,
) : Provider<Any> {
    override fun get(): Any {
        val originalClient = okHttpClientProvider.get()
        val tokenInterceptor = tokenInterceptorProvider.get()
        return originalClient.newBuilder().apply {
            addInterceptor(tokenInterceptor)
        }.build()
    }
}
