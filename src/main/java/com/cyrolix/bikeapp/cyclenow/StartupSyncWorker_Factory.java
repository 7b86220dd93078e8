/*
 * Stores eleven dependency providers for the startup sync worker as public final fields. Other
 * factory code reads them directly when it builds the worker. Each dependency is kept as a
 * provider rather than an instance, so building this factory creates none of them. An object
 * appears only when a provider's get is called.
 */
package com.cyrolix.bikeapp.cyclenow;

import dagger.internal.Provider;

/**
 * Keeps the providers StartupSyncWorker is built from, in its constructor's order; the worker
 * factory (MergeUserWorker_Factory_Impl id 2) reads them when WorkManager asks for the worker.
 */
public final class StartupSyncWorker_Factory {
    /**
     * The fields are public and final so that factory code can read them directly, and they are
     * never reassigned after construction.
     */
    public final Provider areaDownloaderProvider;
    public final Provider authProvider;
    public final Provider userPreferencesProvider;
    public final Provider minVersionDownloaderProvider;
    public final Provider deviceRegistrationEngineProvider;
    public final Provider gameRepositoryProvider;
    public final Provider afterUnifiedConfigUpdateProvider;
    public final Provider refreshUserStatusProvider;
    public final Provider accountWorkCoordinatorProvider;
    public final Provider offlineMapRepositoryProvider;
    public final Provider plannedRideRepositoryProvider;

    /**
     * All parameters share the raw Provider type, so swapping two arguments still compiles but
     * hands the worker the wrong dependency. The order here must follow the worker's constructor.
     */
    public StartupSyncWorker_Factory(Provider areaDownloaderProvider, Provider authProvider, Provider userPreferencesProvider,
            Provider minVersionDownloaderProvider, Provider deviceRegistrationEngineProvider, Provider gameRepositoryProvider,
            Provider afterUnifiedConfigUpdateProvider, Provider refreshUserStatusProvider, Provider accountWorkCoordinatorProvider,
            Provider offlineMapRepositoryProvider, Provider plannedRideRepositoryProvider) {
        // Each provider is stored as given, and none is checked for null.
        this.areaDownloaderProvider = areaDownloaderProvider;
        this.authProvider = authProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.minVersionDownloaderProvider = minVersionDownloaderProvider;
        this.deviceRegistrationEngineProvider = deviceRegistrationEngineProvider;
        this.gameRepositoryProvider = gameRepositoryProvider;
        this.afterUnifiedConfigUpdateProvider = afterUnifiedConfigUpdateProvider;
        this.refreshUserStatusProvider = refreshUserStatusProvider;
        this.accountWorkCoordinatorProvider = accountWorkCoordinatorProvider;
        this.offlineMapRepositoryProvider = offlineMapRepositoryProvider;
        this.plannedRideRepositoryProvider = plannedRideRepositoryProvider;
    }
}
