/*
 * Holds one Dagger provider, given once through the constructor and kept in a final field; the
 * class defines no other behaviour.
 */
package com.cyrolix.bikeapp.cyclenow;

import dagger.internal.Provider;

public final class MergeUserWorker_Factory {
  public final Provider userRepositoryProvider;

  public MergeUserWorker_Factory(Provider userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }
}
