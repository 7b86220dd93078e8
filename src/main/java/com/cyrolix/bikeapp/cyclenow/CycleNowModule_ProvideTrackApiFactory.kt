/*
 * Creates the TrackApi Retrofit client on the same base URL as the other API factories. It uses
 * kotlinx serialization with the shared JSON settings instead of Gson, and it adds
 * ResourceCallAdapterFactory to adapt call return types.
 */
package com.cyrolix.bikeapp.cyclenow

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.cyrolix.bikeapp.api.ApiPoints
import com.cyrolix.bikeapp.core.utils.network.ResourceCallAdapterFactory
import com.cyrolix.bikeapp.data.remote.TrackApi
import javax.inject.Provider
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class CycleNowModule_ProvideTrackApiFactory(
    val okHttpClientProvider: Provider<OkHttpClient>,
) : Provider<Any> {
    override fun get(): Any {
        val okHttpClient = okHttpClientProvider.get()
        val retrofit =
            Retrofit
                .Builder()
                .apply {
                    baseUrl(ApiPoints.CYCLE_NOW_BASE_URL)
                    // ResourceCallAdapterFactory is offered TrackApi's return types first, and
                    // what it maps them to is decided inside that factory.
                    addCallAdapterFactory(ResourceCallAdapterFactory())
                    // A new Json is built on each get() and configured by
                    // CycleNowModuleProvideTrackApiRestAdapter1. No scalars converter is added, so
                    // this JSON converter is the only one.
                    addConverterFactory(
                        Json(builderAction = CycleNowModuleProvideTrackApiRestAdapter1)
                            .asConverterFactory("application/json".toMediaType()),
                    )
                    client(okHttpClient)
                }.build()
        return retrofit.create(TrackApi::class.java)
    }
}
