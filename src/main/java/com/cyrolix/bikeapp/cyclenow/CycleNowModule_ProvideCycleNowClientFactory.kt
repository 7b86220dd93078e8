/*
 * Derives an OkHttpClient with AddLocaleInterceptor appended. newBuilder keeps the injected
 * client's settings and interceptors and leaves that client unchanged, so the locale interceptor
 * runs after any application interceptors already present.
 */
package com.cyrolix.bikeapp.cyclenow

import com.cyrolix.bikeapp.network.AddLocaleInterceptor
import javax.inject.Provider
import okhttp3.OkHttpClient

class CycleNowModule_ProvideCycleNowClientFactory(
    val okHttpClientProvider: Provider<OkHttpClient>,
    val localeInterceptorProvider: Provider<AddLocaleInterceptor>,
) : Provider<Any> {
    override fun get(): Any {
        val originalClient = okHttpClientProvider.get()
        val localeInterceptor = localeInterceptorProvider.get()
        return originalClient.newBuilder().apply {
            addInterceptor(localeInterceptor)
        }.build()
    }
}
