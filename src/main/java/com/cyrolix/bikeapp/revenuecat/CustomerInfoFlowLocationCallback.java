/*
 * Forwards each non-null Location from a location request into a coroutine producer's channel;
 * null results are dropped.
 */
package com.cyrolix.bikeapp.revenuecat;

import com.mapbox.common.location.GetLocationCallback;
import com.mapbox.common.location.Location;

import kotlinx.coroutines.channels.ProducerCoroutine;
import kotlinx.coroutines.channels.ProducerScope;

public final class CustomerInfoFlowLocationCallback implements GetLocationCallback {
    public final ProducerScope scope;

    public CustomerInfoFlowLocationCallback(ProducerScope scope) {
        this.scope = scope;
    }

    @Override
    public void run(Location location) {
        // The send does not suspend and its result is ignored, so a full or closed channel loses
        // the location.
        if (location != null) {
            ((ProducerCoroutine) scope).trySend_JP2dKIU(location);
        }
    }
}
