/*
 * Dagger component built from AppModule and WorkerModule. Its provision methods are the ones the
 * screens call on `(application as BikeAppComponentHost).component`.
 */
package com.cyrolix.bikeapp

import com.cyrolix.bikeapp.di.module.AppModule
import com.cyrolix.bikeapp.di.module.router.AppSavedStateViewModelFactory
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.di.module.workers.WorkerModule
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.ui.utils.DurationFormatter
import com.cyrolix.bikeapp.cyclenow.profile.VehicleRepository
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.repository.LocationSharingManager
import com.cyrolix.bikeapp.data.repository.PaywallRepository
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.dbtasks.RecordSaver
import com.cyrolix.bikeapp.location.RideDatastore
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.preferences.UserStatsDataStore
import com.cyrolix.bikeapp.routing.data.PlanRepository
import dagger.Component
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.routing.BralafenRoutingProvider
import kotlin.time.Clock

@Component(modules = [AppModule::class, WorkerModule::class])
interface BikeAppComponent {
    fun viewModelFactory(): ViewModelFactory

    fun appSavedStateViewModelFactory(): AppSavedStateViewModelFactory

    fun provideUserPreferences(): UserPreferences

    fun provideDurationFormatter(): DurationFormatter

    fun provideClock(): Clock

    // What the ride service (location/NavigationService) takes from the component in onCreate.
    val rideDatastore: RideDatastore

    val planRepository: PlanRepository

    fun provideBralafenRoutingProvider(): BralafenRoutingProvider

    fun unifiedConfigManager(): UnifiedConfigManager

    val uiDataStore: UiDataStore

    val plusRepository: PlusRepository

    fun trackDao(): TrackDao

    val vehicleRepository: VehicleRepository

    val routeModifiersDataStore: RouteModifiersDataStore

    val recordSaver: RecordSaver

    fun paywallRepository(): PaywallRepository

    val userStatsDataStore: UserStatsDataStore

    fun provideDistanceFormatter(): DistanceFormatter

    fun locationSharingManager(): LocationSharingManager
}
