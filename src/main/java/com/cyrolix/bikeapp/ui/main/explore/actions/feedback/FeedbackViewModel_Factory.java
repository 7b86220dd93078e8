/*
 * Builds a new FeedbackViewModel on every get() call, drawing the application and a CycleNowWork
 * from their providers and passing them in that order.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.feedback;

import android.app.Application;

import com.cyrolix.bikeapp.cyclenow.CycleNowWork;

import javax.inject.Provider;

public final class FeedbackViewModel_Factory implements Provider {
  public final Provider<Application> applicationProvider;

  public final Provider<CycleNowWork> cycleNowWorkProvider;

  public FeedbackViewModel_Factory(
      Provider<Application> applicationProvider, Provider<CycleNowWork> cycleNowWorkProvider) {
    this.applicationProvider = applicationProvider;
    this.cycleNowWorkProvider = cycleNowWorkProvider;
  }

  @Override
  public Object get() {
    Application application = this.applicationProvider.get();
    CycleNowWork cycleNowWork = this.cycleNowWorkProvider.get();

    return new FeedbackViewModel(application, cycleNowWork);
  }
}
