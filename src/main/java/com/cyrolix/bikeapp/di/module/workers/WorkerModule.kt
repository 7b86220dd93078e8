package com.cyrolix.bikeapp.di.module.workers

/**
 * Dagger module of BikeAppComponent for WorkManager (BikeApp passes `WorkerModule()`); it holds no
 * state: its WorkManager binding is made from the application context by the component's factory.
 */
class WorkerModule
