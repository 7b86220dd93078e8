/*
 * Builds one of thirty dependencies from a single upstream provider, with classId choosing the
 * branch and each call to get() running that branch again. The upstream value is cast to whatever
 * the chosen branch needs, so a mismatched pairing fails with ClassCastException when get() runs.
 * Three branches assemble Retrofit services over a supplied OkHttpClient, one using Gson and two
 * using kotlinx JSON. Others turn an Application into its context, its default preferences or a 50
 * MiB HTTP cache, or read a DAO from a database. One branch hands its dependent a memoizing Lazy
 * instead of a resolved value.
 */
package com.cyrolix.bikeapp.dbtasks

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.google.gson.Gson
import com.cyrolix.bikeapp.api.ApiLocaleProvider
import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.api.PremiumApi
import com.cyrolix.bikeapp.core.utils.network.ResourceCallAdapterFactory
import com.cyrolix.bikeapp.cyclenow.AccountWorkScope
import com.cyrolix.bikeapp.cyclenow.PersistentConfigRepository
import com.cyrolix.bikeapp.cyclenow.SdkUserStatusSyncer
import com.cyrolix.bikeapp.cyclenow.profile.AccountManagementDataStore
import com.cyrolix.bikeapp.cyclenow.profile.ActivatePremiumFeaturesOnLoginUseCase
import com.cyrolix.bikeapp.cyclenow.profile.ResetPremiumFeaturesUseCase
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.data.local.PersistentConfigPreferences
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.local.TrackFunFactPreferences
import com.cyrolix.bikeapp.data.local.games.StreakPreferences
import com.cyrolix.bikeapp.geocoding.UmoGeocoderService
import com.cyrolix.bikeapp.location.RideDatastore
import com.cyrolix.bikeapp.network.AddLocaleInterceptor
import com.cyrolix.bikeapp.network.UserAgentInterceptor
import com.cyrolix.bikeapp.persistence.AppDatabase
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.preferences.VersionPreferences
import com.cyrolix.bikeapp.support.IntercomService
import com.cyrolix.bikeapp.support.intercom.FetchIntercomAuthTokensUseCase
import com.cyrolix.bikeapp.support.intercom.IntercomAuthRepositoryImpl

import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider

import io.ktor.client.HttpClient

import java.util.Objects

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory

import tech.bralafen.navigation.android.utils.ContextStringProvider
import tech.bralafen.navigation.android.utils.DurationFormatter

/**
 * contextProvider supplies the single input of whichever binding classId picks; despite its name
 * it may yield a client, scope, database, service or preferences rather than a Context.
 */
class GPXExporter_Factory(val contextProvider: Provider<*>, val classId: Byte) :
  Provider<Any> {

  // Each classId selects which binding this shared factory provides.
  override fun get(): Any {
    val contextProvider: Provider<*> = contextProvider
    // classId is widened to Int: values 0 to 28 pick a listed branch, and any other value,
    // including negatives from the signed Byte, falls to the cacheDao branch.
    return when (classId.toInt()) {
      0 -> GPXExporter(contextProvider.get() as Context)
      1 -> ApiLocaleProvider(contextProvider.get() as Context)
      2 -> AccountWorkScope(contextProvider.get() as CoroutineScope)
      3 -> {
        // Each call builds a new Retrofit and a new service proxy; nothing here memoizes the
        // result.
        val client = contextProvider.get() as OkHttpClient
        val builder = Retrofit.Builder()
        // The system property cyclenow.baseUrl, when set, names another CycleNow server.
        builder.baseUrl(System.getProperty("cyclenow.baseUrl", "https://api.cycling.example/cycle-now/"))
        // Retrofit tries its built-in converters first, so body types such as ResponseBody are
        // matched before Gson, which accepts any type.
        val gson = Gson()
        builder.addConverterFactory(GsonConverterFactory.create(gson))
        // The OkHttpClient executes every request of this service, so any interceptors and cache
        // configured on that client apply to these calls.
        builder.callFactory(client)
        val retrofit = builder.build()
        // create returns a proxy implementing CycleNowApi, whose methods are turned into HTTP
        // calls against the base URL above.
        retrofit.create(CycleNowApi::class.java)
      }
      4 ->
        FetchIntercomAuthTokensUseCase(
          contextProvider.get() as IntercomAuthRepositoryImpl
        )
      5 ->
        IntercomAuthRepositoryImpl(contextProvider.get() as HttpClient)
      6 -> SdkUserStatusSyncer(contextProvider.get() as IntercomService)
      7 ->
        AccountManagementDataStore(
          contextProvider.get() as Context
        )
      8 ->
        ActivatePremiumFeaturesOnLoginUseCase(
          contextProvider.get() as UiDataStore
        )
      9 -> ResetPremiumFeaturesUseCase(contextProvider.get() as UiDataStore)
      10 ->
        UnifiedConfigManager(
          contextProvider.get() as PersistentConfigRepository
        )
      11 ->
        PersistentConfigPreferences(
          contextProvider.get() as Context
        )
      12 ->
        TrackFunFactPreferences(
          contextProvider.get() as Context
        )
      13 ->
        StreakPreferences(
          contextProvider.get() as Context
        )
      14 -> RecordsStatsRepository(contextProvider.get() as TrackDao)
      15 -> {
        val client = contextProvider.get() as OkHttpClient
        // ignoreUnknownKeys lets response bodies carry fields the PremiumApi models do not declare
        // without failing decoding.
        val json = Json { ignoreUnknownKeys = true }
        val builder = Retrofit.Builder()
        builder.baseUrl(System.getProperty("cyclenow.baseUrl", "https://api.cycling.example/cycle-now/"))
        // PremiumApi methods may return CompletableFuture: Retrofit's platform call adapters
        // include that one, and its built-in converters come before the JSON one.
        // This media type becomes the Content-Type of request bodies the converter writes.
        val mediaType = "application/json".toMediaType()
        builder.addConverterFactory(json.asConverterFactory(mediaType))
        builder.callFactory(client)
        val retrofit = builder.build()
        retrofit.create(PremiumApi::class.java)
      }
      16 -> {
        val client = contextProvider.get() as OkHttpClient
        // A separate Json instance is built on each call, with the same unknown-key tolerance as
        // the PremiumApi branch.
        val json = Json { ignoreUnknownKeys = true }
        val builder = Retrofit.Builder()
        // The system property geocoder.baseUrl, when set, names another geocoder.
        builder.baseUrl(System.getProperty("geocoder.baseUrl", "https://api.cycling.example/geocoding/"))
        // UmoGeocoderService answers ApiResult, which this adapter makes of each call.
        builder.addCallAdapterFactory(ResourceCallAdapterFactory())
        val mediaType = "application/json".toMediaType()
        val converterFactory = json.asConverterFactory(mediaType)
        builder.addConverterFactory(converterFactory)
        builder.callFactory(client)
        val retrofit = builder.build()
        retrofit.create(UmoGeocoderService::class.java)
      }
      17 -> DurationFormatter(contextProvider.get() as ContextStringProvider)
      // DurationFormatter in the branch above takes a ContextStringProvider, which this branch
      // builds from a Context.
      18 -> ContextStringProvider(contextProvider.get() as Context)
      19 -> {
        val app = contextProvider.get() as Application
        // The cache lives in the app's cache directory with a cap of 52428800 bytes, that is 50 ×
        // 1024 × 1024, or 50 MiB; requireNonNull throws NullPointerException if cacheDir is null.
        Cache(Objects.requireNonNull(app.cacheDir), 52428800L)
      }
      20 -> {
        val application = contextProvider.get() as Application
        // Binds the application's own Context, obtained from the Application, not an Activity or
        // other short-lived context.
        application.applicationContext
      }
      21 -> {
        val prefs =
          contextProvider.get() as SharedPreferences
        HintPreferences(prefs)
      }
      22 -> {
        val application = contextProvider.get() as Application
        // The app's default SharedPreferences, the kind of object the HintPreferences and
        // VersionPreferences branches take as input.
        PreferenceManager.getDefaultSharedPreferences(application)
      }
      23 -> {
        val prefs =
          contextProvider.get() as SharedPreferences
        VersionPreferences(prefs)
      }
      24 -> RideDatastore(contextProvider.get() as Context)
      25 -> AddLocaleInterceptor(contextProvider.get() as ApiLocaleProvider)
      26 -> {
        // The dependent receives a DoubleCheck Lazy, so the upstream provider is not asked for its
        // value until the interceptor first calls get(), and later calls return that same
        // instance.
        UserAgentInterceptor(contextProvider.lazyOf<Any>())
      }
      27 -> {
        val db = contextProvider.get() as AppDatabase
        val result = db.areaDao()
        // checkNotNullFromProvides throws NullPointerException if the DAO accessor returned null,
        // so a null never reaches the dependent.
        Preconditions.checkNotNullFromProvides(result)
        result
      }
      28 -> {
        val db = contextProvider.get() as AppDatabase
        val result = db.badgeDao()
        Preconditions.checkNotNullFromProvides(result)
        result
      }
      else -> {
        // Reached for classId 29 and for every value not listed above, so an unexpected id yields
        // a CacheDao rather than an error.
        val db = contextProvider.get() as AppDatabase
        val result = db.cacheDao()
        Preconditions.checkNotNullFromProvides(result)
        result
      }
    }
  }

  // Wraps the provider in a memoizing Lazy of the type the caller expects.
  @Suppress("UNCHECKED_CAST")
  private fun <T> Provider<*>.lazyOf(): Lazy<T> = DoubleCheck.lazy(this as Provider<T>)
}
