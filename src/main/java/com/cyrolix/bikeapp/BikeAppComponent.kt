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
import dagger.Component
import kotlin.time.Clock

@Component(modules = [AppModule::class, WorkerModule::class])
interface BikeAppComponent {
    fun viewModelFactory(): ViewModelFactory

    fun appSavedStateViewModelFactory(): AppSavedStateViewModelFactory

    fun provideUserPreferences(): UserPreferences

    fun provideDurationFormatter(): DurationFormatter

    fun provideClock(): Clock
}
