/*
 * Creates the Retrofit CycleNowApi client on ApiPoints.CYCLE_NOW_BASE_URL over the injected
 * OkHttpClient. Every get() builds a new Retrofit.
 */
package com.cyrolix.bikeapp.cyclenow

import com.cyrolix.bikeapp.api.ApiPoints
import com.cyrolix.bikeapp.api.CycleNowApi
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class CycleNowModule_ProvideCycleNowApiFactory(
    val okHttpClientProvider: Provider<OkHttpClient>,
) : Provider<Any> {
    override fun get(): Any {
        val okHttpClient = okHttpClientProvider.get()
        val retrofit =
            Retrofit
                .Builder()
                .apply {
                    baseUrl(ApiPoints.CYCLE_NOW_BASE_URL)
                    // Retrofit tries converters in the order they were added. The scalars
                    // converter therefore handles String and primitive bodies before Gson takes
                    // everything else.
                    addConverterFactory(ScalarsConverterFactory.create())
                    addConverterFactory(GsonConverterFactory.create())
                    client(okHttpClient)
                }.build()
        return retrofit.create(CycleNowApi::class.java)
    }
}
