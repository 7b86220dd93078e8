/*
 * Dagger component built from AppModule and WorkerModule, declaring no members of its own.
 */
package com.cyrolix.bikeapp

import com.cyrolix.bikeapp.di.module.AppModule
import com.cyrolix.bikeapp.di.module.workers.WorkerModule
import dagger.Component

@Component(modules = [AppModule::class, WorkerModule::class])
interface BikeAppComponent
