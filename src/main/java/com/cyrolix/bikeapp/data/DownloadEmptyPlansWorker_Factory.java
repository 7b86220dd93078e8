/*
 * Holds the two providers, for the plan repository and the planned-ride DAO, that the worker
 * needs; nothing is resolved here.
 */
package com.cyrolix.bikeapp.data;

import dagger.internal.Provider;

public final class DownloadEmptyPlansWorker_Factory
{
    public final Provider planRepositoryProvider;
    public final Provider plannedRideDaoProvider;

    public DownloadEmptyPlansWorker_Factory(Provider planRepositoryProvider, Provider plannedRideDaoProvider) {
        this.planRepositoryProvider = planRepositoryProvider;
        this.plannedRideDaoProvider = plannedRideDaoProvider;
    }
}
