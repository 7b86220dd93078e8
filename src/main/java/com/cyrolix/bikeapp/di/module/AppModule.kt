package com.cyrolix.bikeapp.di.module

import android.app.Application
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Dagger module of BikeAppComponent, made by BikeApp with itself (`AppModule(this)`). Its
 * factories hand out the application, its resources and one executor made on first use.
 */
class AppModule(@JvmField val application: Application) {
    @JvmField
    val executorService: Lazy<ExecutorService> = lazy { Executors.newCachedThreadPool() }
}
