/*
 * Supplies a new RouteChoiceModalDisplaySignals, with its survey slot empty, on every get call.
 */
package com.cyrolix.bikeapp.ui.ride;

import dagger.internal.Provider;

public final class RouteChoiceModalDisplaySignals_Factory implements Provider {
    @Override
    public final Object get() {
        return new RouteChoiceModalDisplaySignals();
    }
}
