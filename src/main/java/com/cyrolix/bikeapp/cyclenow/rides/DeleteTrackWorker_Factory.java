/*
 * Keeps the three raw Dagger Providers passed to its constructor in public final fields; the
 * constructor stores them as given and calls get on none of them.
 */
package com.cyrolix.bikeapp.cyclenow.rides;

import dagger.internal.Provider;

public final class DeleteTrackWorker_Factory {
   public final Provider trackApiProvider;
   public final Provider badgeRepositoryProvider;
   public final Provider trackDaoProvider;

   public DeleteTrackWorker_Factory(Provider trackApiProvider, Provider badgeRepositoryProvider, Provider trackDaoProvider) {
      this.trackApiProvider = trackApiProvider;
      this.badgeRepositoryProvider = badgeRepositoryProvider;
      this.trackDaoProvider = trackDaoProvider;
   }
}
