/*
 * Builds a new TripPickerViewModel on every get() call by drawing one value from each of four
 * providers: plan repository, layers repository, location preferences and the application. The
 * constructor takes them in that fixed order, which differs from the order in which the fields are
 * declared, so any change to the constructor's signature must keep the two in step.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions;

import android.app.Application;

import com.cyrolix.bikeapp.data.repository.LayersRepository;
import com.cyrolix.bikeapp.preferences.LocationPreferences;
import com.cyrolix.bikeapp.routing.PlanRepository;

import javax.inject.Provider;

public final class TripPickerViewModel_Factory implements Provider {
  public final Provider<Application> applicationProvider;

  public final Provider<LayersRepository> layersRepositoryProvider;

  public final Provider<LocationPreferences> prefsProvider;

  public final Provider<PlanRepository> planRepositoryProvider;

  public TripPickerViewModel_Factory(
      Provider<PlanRepository> planRepositoryProvider,
      Provider<LayersRepository> layersRepositoryProvider,
      Provider<LocationPreferences> prefsProvider,
      Provider<Application> applicationProvider) {
    this.planRepositoryProvider = planRepositoryProvider;
    this.layersRepositoryProvider = layersRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    PlanRepository planRepository = this.planRepositoryProvider.get();
    LayersRepository layersRepository = this.layersRepositoryProvider.get();
    LocationPreferences locationPreferences = this.prefsProvider.get();
    Application application = this.applicationProvider.get();

    return new TripPickerViewModel(planRepository, layersRepository, locationPreferences, application);
  }
}
