/*
 * Supplies one of several objects from a single Provider class, with classId picking which object
 * get() builds and how it reads the wrapped provider. Case 0 builds a BadgeViewModel from a game
 * repository, and cases 2 and 3 build a route-plan text repository and an analytics dispatcher.
 * Case 1 delegates to another factory of this class, and every other code builds a
 * NavigationFeedbackViewModel. Each branch casts the wrapped provider to a fixed type, so the
 * provider given to the constructor must match the chosen classId.
 */
package com.cyrolix.bikeapp.ui.games.disciplines;

import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginAnalyticsDispatcher;
import com.cyrolix.bikeapp.core.sponsors.EmptySponsors_Factory;
import com.cyrolix.bikeapp.data.local.RoutePlanTextDetailsDao_Impl;
import com.cyrolix.bikeapp.data.repository.GameRepository;
import com.cyrolix.bikeapp.data.repository.GameRepository_Factory;
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils;
import com.cyrolix.bikeapp.preferences.UiDataStore_Factory;
import com.cyrolix.bikeapp.routing.data.LocalRoutePlanTextDetailsRepository;
import com.cyrolix.bikeapp.ui.ride.progress.NavigationFeedbackViewModel;

import dagger.internal.Provider;

import com.cyrolix.bikeapp.cyclenow.CycleRoutingWork;

public final class BadgeViewModel_Factory implements Provider {
   // Selects which dependency this shared factory provides
   public final byte classId;
   public final Provider gameRepositoryProvider;

   public BadgeViewModel_Factory(Provider gameRepositoryProvider, byte classId) {
      this.classId = classId;
      this.gameRepositoryProvider = gameRepositoryProvider;
   }

   @Override
   public final Object get() {
      byte classId = this.classId;
      Provider provider = this.gameRepositoryProvider;
      switch (classId) {
      case 0:
         // Each call makes a new BadgeViewModel from a fresh get() on the repository factory.
         GameRepository repository = (GameRepository) ((GameRepository_Factory) provider).get();
         return new BadgeViewModel(repository);
      case 1:
         // Delegates to another factory of this class and returns its result as is, so that
         // factory's classId must produce a LocalRoutePlanTextDetailsRepository, as code 2 does.
         return (LocalRoutePlanTextDetailsRepository) ((BadgeViewModel_Factory) provider).get();
      case 2:
         RoutePlanTextDetailsDao_Impl dao = (RoutePlanTextDetailsDao_Impl) ((UiDataStore_Factory) provider).get();
         return new LocalRoutePlanTextDetailsRepository(dao);
      case 3:
         return new IntroLoginAnalyticsDispatcher((AnswersUtils) ((EmptySponsors_Factory) provider).get());
      // Every classId above 3 ends here, and the provider must return a CycleRoutingWork or the
      // cast fails.
      default:
         CycleRoutingWork work = (CycleRoutingWork) provider.get();
         return new NavigationFeedbackViewModel(work);
      }
   }
}
