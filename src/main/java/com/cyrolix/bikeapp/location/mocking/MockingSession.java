/*
 * Wraps the list-backed location provider used for a mocking session so it travels as one value.
 */
package com.cyrolix.bikeapp.location.mocking;

import tech.bralafen.navigation.android.mock.ListLocationProvider;

public final class MockingSession {
    public final ListLocationProvider locationProvider;

    public MockingSession(ListLocationProvider listLocationProvider) {
        this.locationProvider = listLocationProvider;
    }
}
