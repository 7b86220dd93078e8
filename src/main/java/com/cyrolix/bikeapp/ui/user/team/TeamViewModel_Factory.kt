/*
 * Acts as a Dagger Factory whose get() builds one of eleven kinds of object, picked by classId,
 * which is fixed at construction: view models, a use case, billing and survey helpers, two OkHttp
 * clients, the WorkManager instance and the Room database. Each branch takes the two stored
 * dependencies, casts them to the types that branch expects and calls get() on them. The casts
 * hold only when the constructor received providers that match the classId. Any mismatch throws
 * ClassCastException when get() runs.
 */
package com.cyrolix.bikeapp.ui.user.team

import android.content.Context

import androidx.room.Room
import androidx.work.impl.CleanupCallback
import androidx.work.impl.WorkManagerImpl

import com.cyrolix.bikeapp.ads.UcAds_Factory
import com.cyrolix.bikeapp.cyclenow.BadgeRepository
import com.cyrolix.bikeapp.cyclenow.CycleRoutingWork_Factory
import com.cyrolix.bikeapp.cyclenow.ReportRepository
import com.cyrolix.bikeapp.data.remote.SurveyApi
import com.cyrolix.bikeapp.data.repository.GameRepository
import com.cyrolix.bikeapp.data.repository.TeamRepository
import com.cyrolix.bikeapp.data.repository.TripRepository
import com.cyrolix.bikeapp.dbtasks.GPXExporter_Factory
import com.cyrolix.bikeapp.dbtasks.RecordRepository_Factory
import com.cyrolix.bikeapp.dbtasks.RecordSaver_Factory
import com.cyrolix.bikeapp.network.AddIdTokenInterceptor
import com.cyrolix.bikeapp.network.AddLocaleInterceptor
import com.cyrolix.bikeapp.persistence.AppDatabase
import com.cyrolix.bikeapp.persistence.migration.Migrations
import com.cyrolix.bikeapp.persistence.prepopulate.DatabasePopulator
import com.cyrolix.bikeapp.preferences.LocationPreferences
import com.cyrolix.bikeapp.preferences.TtfPreferences
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.routing.ZonesChecker_Factory
import com.cyrolix.bikeapp.routing.data.PlanRepository
import com.cyrolix.bikeapp.ui.games.disciplines.DisciplineViewModel
import com.cyrolix.bikeapp.ui.history.ImageViewModel_Factory
import com.cyrolix.bikeapp.ui.ingress.RoutePlanGpxImportUseCase
import com.cyrolix.bikeapp.ui.map.ReportDetailViewModel
import com.cyrolix.bikeapp.ui.places.PlanPersonalizer
import com.cyrolix.bikeapp.ui.plus.BillingQueryManager
import com.cyrolix.bikeapp.ui.plus.ProductIdProvider
import com.cyrolix.bikeapp.ui.plus.ProductIdProvider_Factory
import com.cyrolix.bikeapp.ui.ride.RouteChoiceViewModel_Factory
import com.cyrolix.bikeapp.ui.user.survey.SurveyViewModel
import com.cyrolix.bikeapp.ui.user.trips.TripsViewModel

import dagger.internal.DelegateFactory
import dagger.internal.Factory
import dagger.internal.Provider

import kotlinx.coroutines.CoroutineScope

import okhttp3.OkHttpClient

import okio.ByteString

// One class serving several merged factories; classId selects which one this instance is.
class TeamViewModel_Factory : Factory<Any> {
    /**
     * Set once in a constructor and never changed. Values 0 through 9 pick a branch in get(), and
     * every other value, negative ones included, builds a TripsViewModel.
     */
    @JvmField
    val classId: Int

    /**
     * Despite its name, this supplies a different dependency for each classId, such as an
     * OkHttpClient for 1 and 2, a Context for 3, 4 and 8, and a CoroutineScope for 9. Every branch
     * calls get() on it.
     */
    @JvmField
    val userPreferencesProvider: Provider<*>

    /**
     * Typed Any because each branch casts it to a different factory class before asking it for a
     * value.
     */
    @JvmField
    val teamRepositoryProvider: Any

    /**
     * This takes the second dependency as a Dagger Factory. It assigns the same fields as the
     * other constructor, and only the parameter order differs.
     */
    constructor(userPreferencesProvider: Provider<*>, teamRepositoryProvider: Factory<*>, classId: Int) {
        this.classId = classId
        this.userPreferencesProvider = userPreferencesProvider
        this.teamRepositoryProvider = teamRepositoryProvider
    }

    /**
     * This takes the dependencies in swapped order and accepts any type for the first one, so
     * callers must keep this order or the casts in get() fail.
     */
    constructor(teamRepositoryProvider: Any, userPreferencesProvider: Provider<*>, classId: Int) {
        this.classId = classId
        this.teamRepositoryProvider = teamRepositoryProvider
        this.userPreferencesProvider = userPreferencesProvider
    }

    /**
     * The fields are copied to locals once. Each branch then calls get() on its providers again,
     * so every call constructs a new object unless the library being called hands back a shared
     * one.
     */
    override fun get(): Any {
        val userPreferencesProvider = this.userPreferencesProvider
        val teamRepositoryProvider = this.teamRepositoryProvider
        // Each branch returns directly. For example, classId 6 yields a RoutePlanGpxImportUseCase
        // built from a PlanRepository and a PlanPersonalizer, while classId 42 falls through to
        // the final branch.
        return when(classId) {
            0 -> {
                val repository = (teamRepositoryProvider as RecordSaver_Factory).get() as TeamRepository
                val preferences = userPreferencesProvider.get() as UserPreferences
                return TeamViewModel(repository, preferences)
            }

            1 -> {
                val client = userPreferencesProvider.get() as OkHttpClient
                val interceptor = (teamRepositoryProvider as GPXExporter_Factory).get() as AddLocaleInterceptor
                // newBuilder starts from the injected client's settings and shares its connection
                // pool and dispatcher. The added interceptor therefore affects only the returned
                // client, and the injected one keeps its own interceptor list.
                val builder = client.newBuilder()
                // Appended after any application interceptors the base client already has, so it
                // runs after them on each request.
                builder.interceptors.add(interceptor)
                return OkHttpClient(builder)
            }

            2 -> {
                val client = userPreferencesProvider.get() as OkHttpClient
                val interceptor = (teamRepositoryProvider as CycleRoutingWork_Factory).get() as AddIdTokenInterceptor
                val builder = client.newBuilder()
                // Same pattern as branch 1, but the interceptor comes from the
                // AddIdTokenInterceptor provider.
                builder.interceptors.add(interceptor)
                return OkHttpClient(builder)
            }

            3 -> {
                val context = userPreferencesProvider.get() as Context
                (teamRepositoryProvider as ByteString.Companion).javaClass
                // Returns WorkManager's process-wide instance for this context instead of creating
                // a separate one.
                return WorkManagerImpl.getInstance(context)
            }

            4 -> {
                val context = userPreferencesProvider.get() as Context
                val populator = (teamRepositoryProvider as ImageViewModel_Factory).get() as DatabasePopulator
                // Using the application context keeps the database from holding on to an activity
                // or service context.
                val applicationContext = context.applicationContext
                // "appDatabase" is the file name that Room opens in the app's database directory.
                val builder = Room.databaseBuilder(
                    applicationContext,
                    AppDatabase::class.java,
                    "appDatabase"
                )
                // Room chains these by their start and end versions to reach the current schema.
                // For example, a version 21 database runs 21_22, then 22_23, then 23_24. A stored
                // version with no chain to the current one makes Room fail when it opens the
                // database.
                builder.addMigrations(
                    Migrations.MIGRATION_2_3,
                    Migrations.MIGRATION_3_4,
                    Migrations.MIGRATION_4_5,
                    Migrations.MIGRATION_5_6,
                    Migrations.MIGRATION_6_7,
                    Migrations.MIGRATION_7_8,
                    Migrations.MIGRATION_8_7,
                    Migrations.MIGRATION_8_9,
                    Migrations.MIGRATION_9_10,
                    Migrations.MIGRATION_10_11,
                    Migrations.MIGRATION_10_12,
                    Migrations.MIGRATION_11_12,
                    Migrations.MIGRATION_12_13,
                    Migrations.MIGRATION_13_14,
                    Migrations.MIGRATION_14_15,
                    Migrations.MIGRATION_15_16,
                    Migrations.MIGRATION_16_17,
                    Migrations.MIGRATION_17_18,
                    Migrations.MIGRATION_18_19,
                    Migrations.MIGRATION_19_20,
                    Migrations.MIGRATION_20_21,
                    Migrations.MIGRATION_21_22,
                    Migrations.MIGRATION_22_23,
                    Migrations.MIGRATION_23_24,
                    Migrations.MIGRATION_24_25,
                    Migrations.MIGRATION_28_29
                )
                // The callback wraps the populator, and Room invokes the builder's callbacks when
                // it creates or opens the database.
                val callback = CleanupCallback(populator, 2)
                builder.callbacks.add(callback)
                // build() creates the database object without opening the file, which happens on
                // first access. Each call to get() with classId 4 builds another instance.
                return builder.build() as AppDatabase
            }

            5 -> {
                val repository = (teamRepositoryProvider as RouteChoiceViewModel_Factory).get() as GameRepository
                val badgeRepository = userPreferencesProvider.get() as BadgeRepository
                return DisciplineViewModel(repository, badgeRepository)
            }

            6 -> {
                val repository = userPreferencesProvider.get() as PlanRepository
                val personalizer = (teamRepositoryProvider as UcAds_Factory).get() as PlanPersonalizer
                return RoutePlanGpxImportUseCase(repository, personalizer)
            }

            7 -> {
                val repository = userPreferencesProvider.get() as ReportRepository
                // A DelegateFactory lets Dagger resolve dependency cycles, and its get() throws if
                // its delegate has not been set yet.
                val preferences = (teamRepositoryProvider as DelegateFactory).get() as TtfPreferences
                return ReportDetailViewModel(repository, preferences)
            }

            8 -> {
                val context = userPreferencesProvider.get() as Context
                val provider = (teamRepositoryProvider as ProductIdProvider_Factory).get() as ProductIdProvider
                return BillingQueryManager(context, provider)
            }

            9 -> {
                val api = (teamRepositoryProvider as ZonesChecker_Factory).get() as SurveyApi
                val scope = userPreferencesProvider.get() as CoroutineScope
                return SurveyViewModel(api, scope)
            }

            else -> {
                // Every classId outside 0 to 9 reaches this branch, so here the casts expect a
                // RecordRepository_Factory and a provider of LocationPreferences.
                val repository = (teamRepositoryProvider as RecordRepository_Factory).get() as TripRepository
                val preferences = userPreferencesProvider.get() as LocationPreferences
                return TripsViewModel(repository, preferences)
            }
        }
    }
}
