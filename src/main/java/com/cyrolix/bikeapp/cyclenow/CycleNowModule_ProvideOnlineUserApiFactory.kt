/*
 * Creates the Retrofit UserApi client with the same base URL and the same scalars-then-Gson
 * converter order as the CycleNowApi factory. A new Retrofit is built on each get().
 */
package com.cyrolix.bikeapp.cyclenow

import com.cyrolix.bikeapp.api.ApiPoints
import com.cyrolix.bikeapp.data.remote.UserApi
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class CycleNowModule_ProvideOnlineUserApiFactory(
    val okHttpClientProvider: Provider<OkHttpClient>,
) : Provider<Any> {
    override fun get(): Any {
        val okHttpClient = okHttpClientProvider.get()
        val retrofit =
            Retrofit
                .Builder()
                .apply {
                    baseUrl(ApiPoints.CYCLE_NOW_BASE_URL)
                    addConverterFactory(ScalarsConverterFactory.create())
                    addConverterFactory(GsonConverterFactory.create())
                    client(okHttpClient)
                }.build()
        // Only the interface passed to create differs from the CycleNowApi factory. Whether
        // requests carry the token or locale interceptor depends on which OkHttpClient is bound to
        // this provider.
        return retrofit.create(UserApi::class.java)
    }
}
