/*
 * Keeps the single routing-API provider for the feedback worker, stored without being resolved.
 */
package com.cyrolix.bikeapp.data;

import dagger.internal.Provider;

public final class SubmitNavigationFeedbackWorker_Factory {
    public final Provider routingApiProvider;

    public SubmitNavigationFeedbackWorker_Factory(Provider provider) {
        this.routingApiProvider = provider;
    }
}
