package com.cyrolix.bikeapp

import android.content.Context

import dagger.internal.Provider


import com.cyrolix.bikeapp.api.ApiLocaleProvider
import com.cyrolix.bikeapp.api.RoutingApi
import com.cyrolix.bikeapp.core.utils.network.ResourceCallAdapterFactory
import com.cyrolix.bikeapp.baiker.data.BaikerChatGatewayImpl
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.remote.GamificationApi
import com.cyrolix.bikeapp.dbtasks.MessageRepository
import com.cyrolix.bikeapp.dbtasks.PlaceRepository
import com.cyrolix.bikeapp.dbtasks.RecordsStatsRepository
import com.cyrolix.bikeapp.location.RideServices
import com.cyrolix.bikeapp.manager.promotion.PromotionManager
import com.cyrolix.bikeapp.persistence.dao.PlaceDao_Impl
import com.cyrolix.bikeapp.preferences.UserStatusDataStore
import com.cyrolix.bikeapp.revenuecat.RevenueCatService
import com.cyrolix.bikeapp.routing.presentation.baiker.RemoteNaturalLanguageRoutingConfig
import com.cyrolix.bikeapp.ucapp.data.local.preferences.OfferDataStore
import com.cyrolix.bikeapp.ucapp.data.local.preferences.PromotionDataStore
import com.cyrolix.bikeapp.ui.achievements.stats.StatsViewModel
import com.cyrolix.bikeapp.ui.history.RideHeadersViewModel
import com.cyrolix.bikeapp.ui.intro.RemoteIntroConfig
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginAnalyticsStore
import com.cyrolix.bikeapp.ui.main.home.MessagesViewModel
import com.cyrolix.bikeapp.ui.main.home.NavigationStatusViewModel
import com.cyrolix.bikeapp.ui.places.AllPlacesViewModel
import com.cyrolix.bikeapp.ui.places.PlaceSearchFilter
import com.cyrolix.bikeapp.ui.places.SelectedPlaceViewModel
import com.cyrolix.bikeapp.ui.plus.UcappSubscriptionManager
import com.cyrolix.bikeapp.ui.plus.promotion.AutomaticPromotionPresentationViewModel
import com.cyrolix.bikeapp.ui.ride.RemoteRouteChoicePopupConfig
import com.cyrolix.bikeapp.ui.ride.stats.GetRoutePlanGamePointsUseCase
import com.cyrolix.bikeapp.xoi.domain.GetCurrentLocationFlowUseCase

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.sse.SSE
import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.Json

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * A Provider whose get() builds one of several objects, chosen by classId, from the value of the
 * wrapped delegate.
 */
class AppDelegateFactory : Provider<Any?> {
    @JvmField
    val classId: Byte

    @JvmField
    var delegate: Provider<*>? = null

    /**
     * classId is fixed for the life of the object. delegate is a public field, so it can still be
     * replaced before get() runs.
     */
    constructor(provider: Provider<*>?, classId: Byte) {
        this.classId = classId
        delegate = provider
    }

    // Each classId selects which object is built from the delegate's value.
    override fun get(): Any? {
        // Nothing here stores the result, so each get() builds a new object. For branch 4 that
        // means a new Json and Retrofit every time. (The cyclic bindings use Dagger's own
        // DelegateFactory; this class holds only the app's single-dependency factories.)
        return when (classId.toInt()) {
            1 -> {
                // Every branch needs a delegate and casts its value to the expected type.
                // A null delegate throws NullPointerException and a value of the wrong type throws
                // ClassCastException.
                val context = delegate!!.get() as Context
                UserStatusDataStore(context)
            }
            2 -> {
                val client = delegate!!.get() as HttpClient
                BaikerChatGatewayImpl(client)
            }
            3 -> {
                val provider = delegate!!.get() as ApiLocaleProvider
                // JSON bodies, timeout, server-sent events; the default request gets the base URL
                // and the same "locale" parameter AddLocaleInterceptor adds to the Retrofit APIs.
                HttpClient(OkHttp) {
                    install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; encodeDefaults = true }) }
                    install(HttpTimeout)
                    install(SSE)
                    defaultRequest {
                        // The system property baiker.baseUrl, when set, names another assistant server.
                        url(System.getProperty("baiker.baseUrl", "https://api.example/baiker/api/"))
                        url.parameters.append("locale", provider.getLocaleTag())
                    }
                }
            }
            4 -> {
                val client = delegate!!.get() as OkHttpClient
                val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
                val builder = Retrofit.Builder()
                // Retrofit requires the base URL to end with '/'. Relative endpoint paths then
                // resolve under routing-api/ instead of replacing its last segment.
                // The system property routingApi.baseUrl, when set, names another routing API server.
                builder.baseUrl(System.getProperty("routingApi.baseUrl", "https://api.example/routing-api/"))
                // RoutingApi answers ApiResult, which this adapter makes of each call.
                builder.addCallAdapterFactory(ResourceCallAdapterFactory())
                // Bodies go through this Json instance and are labelled with media type
                // application/json.
                val converterFactory = json.asConverterFactory("application/json".toMediaType())
                builder.addConverterFactory(converterFactory)
                builder.client(client)
                builder.build().create(RoutingApi::class.java)
            }
            5 -> {
                val manager = delegate!!.get() as UnifiedConfigManager
                RemoteNaturalLanguageRoutingConfig(manager)
            }
            6 -> {
                val context = delegate!!.get() as Context
                OfferDataStore(context)
            }
            7 -> {
                val context = delegate!!.get() as Context
                PromotionDataStore(context)
            }
            8 -> {
                val repository = delegate!!.get() as RecordsStatsRepository
                StatsViewModel(repository)
            }
            9 -> {
                val dao = delegate!!.get() as TrackDao
                RideHeadersViewModel(dao)
            }
            10 -> {
                val manager = delegate!!.get() as UnifiedConfigManager
                RemoteIntroConfig(manager)
            }
            11 -> {
                val context = delegate!!.get() as Context
                IntroLoginAnalyticsStore(context)
            }
            12 -> {
                val repository = delegate!!.get() as MessageRepository
                MessagesViewModel(repository)
            }
            13 -> {
                val services = delegate!!.get() as RideServices
                NavigationStatusViewModel(services)
            }
            14 -> {
                val dao = delegate!!.get() as PlaceDao_Impl
                AllPlacesViewModel(dao)
            }
            15 -> {
                // The component's one id-15 factory is PlaceRepository's place search filter.
                val context = delegate!!.get() as Context
                PlaceSearchFilter(context)
            }
            16 -> {
                val repository = delegate!!.get() as PlaceRepository
                SelectedPlaceViewModel(repository)
            }
            17 -> {
                val service = delegate!!.get() as RevenueCatService
                UcappSubscriptionManager(service)
            }
            18 -> {
                val manager = delegate!!.get() as PromotionManager
                AutomaticPromotionPresentationViewModel(manager)
            }
            19 -> {
                val manager = delegate!!.get() as UnifiedConfigManager
                RemoteRouteChoicePopupConfig(manager)
            }
            20 -> {
                val api = delegate!!.get() as GamificationApi
                GetRoutePlanGamePointsUseCase(api)
            }
            else -> {
                // This branch takes every classId above 20 and every negative one, because classId
                // is a signed Byte.
                val context = delegate!!.get() as Context
                GetCurrentLocationFlowUseCase(context)
            }
        }
    }
}
