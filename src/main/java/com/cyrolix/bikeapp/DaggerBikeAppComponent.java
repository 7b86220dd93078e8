package com.cyrolix.bikeapp;

import com.cyrolix.bikeapp.di.module.AppModule;
import com.cyrolix.bikeapp.di.module.workers.WorkerModule;
import com.cyrolix.bikeapp.preferences.UserPreferences;
import com.cyrolix.bikeapp.ui.utils.DurationFormatter;

import dagger.internal.Preconditions;

import kotlin.time.Clock;

/**
 * The Dagger component BikeApp builds with
 * {@code builder().appModule(AppModule(this)).workerModule(WorkerModule()).build()}. The provider
 * graph is wired by {@link DaggerBikeAppComponent$BikeAppComponentImpl}; screens cast the
 * component to this class to read its provider fields and factory methods.
 */
public final class DaggerBikeAppComponent extends DaggerBikeAppComponent$BikeAppComponentImpl implements BikeAppComponent {

    private DaggerBikeAppComponent(AppModule appModule, WorkerModule workerModule) {
        super(appModule, workerModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public UserPreferences provideUserPreferences() {
        return (UserPreferences) this.provideUserPreferencesProvider.get();
    }

    @Override
    public DurationFormatter provideDurationFormatter() {
        return (DurationFormatter) this.provideDurationFormatterProvider.get();
    }

    @Override
    public Clock provideClock() {
        return (Clock) this.provideClockProvider.get();
    }

    public static final class Builder {
        private AppModule appModule;
        private WorkerModule workerModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder workerModule(WorkerModule workerModule) {
            this.workerModule = Preconditions.checkNotNull(workerModule);
            return this;
        }

        /** AppModule must be given (it holds the application); WorkerModule has no state. */
        public BikeAppComponent build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            if (workerModule == null) {
                workerModule = new WorkerModule();
            }
            return new DaggerBikeAppComponent(appModule, workerModule);
        }
    }
}
