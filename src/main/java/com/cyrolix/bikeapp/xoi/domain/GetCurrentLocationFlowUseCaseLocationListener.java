package com.cyrolix.bikeapp.xoi.domain;

import android.location.Location;

import com.google.android.gms.location.LocationListener;
import com.cyrolix.bikeapp.ui.map.ManualLocationProvider;

import kotlinx.coroutines.channels.ProducerScope;

import tech.bralafen.navigation.base.navigation.MarkerEvent;

import timber.log.Timber;

/**
 * Forwards location fixes into a producer scope; kind decides the type that is emitted.
 */
public final class GetCurrentLocationFlowUseCaseLocationListener implements LocationListener {
    public final byte kind;
    public final ProducerScope scope;

    public GetCurrentLocationFlowUseCaseLocationListener(ProducerScope producerScope, byte kind) {
        this.kind = kind;
        this.scope = producerScope;
    }

    @Override
    public final void onLocationChanged(Location location) {
        byte kind = this.kind;
        ProducerScope scope = this.scope;
        // Kind 0 emits every fix wrapped in a Result; other kinds emit accurate fixes only
        switch (kind) {
            case 0: {
                // offer never suspends the callback; a value the channel cannot accept is
                // dropped, not queued.
                MarkerEvent event = ManualLocationProvider.Companion.toMarkerEvent(location);
                GetCurrentLocationFlowUseCase.Result.Success success = new GetCurrentLocationFlowUseCase.Result.Success(event);
                scope.offer(success);
                return;
            }
            default:
                // Logged before filtering, so rejected fixes still appear in the log.
                Timber.Forest.v("Received current location %s", location);
                // Skip fixes with an accuracy radius of 60 m or more
                if (location.getAccuracy() < 60.0F) {
                    // Sent unwrapped, so collectors of this kind receive a MarkerEvent rather than
                    // a Result.
                    MarkerEvent event = ManualLocationProvider.Companion.toMarkerEvent(location);
                    scope.offer(event);
                }
                return;
        }
    }
}
