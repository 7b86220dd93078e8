/*
 * Turns fused location updates into a cold Flow of results. Every collection of the flow from
 * invoke registers its own listener, which wraps each fix in Result.Success; a missing location
 * permission is reported once as Result.Error instead. The producer then stays suspended until the
 * collector stops, and at that point the matching RemoveUpdates callback unregisters the same
 * listener. Consecutive equal results are dropped before they reach the collector.
 */
package com.cyrolix.bikeapp.xoi.domain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import tech.bralafen.navigation.base.navigation.MarkerEvent;

public final class GetCurrentLocationFlowUseCase {
    public final Context context;

    public GetCurrentLocationFlowUseCase(Context context) {
        // Only the application context is kept, so holding this use case does not keep an activity
        // alive.
        this.context = context.getApplicationContext();
    }

    public final Flow invoke() {
        // distinctUntilChanged compares results with their equals methods, so a result equal to
        // the one just emitted is not emitted again.
        return FlowKt.distinctUntilChanged(FlowKt.callbackFlow(new Function2<ProducerScope, Continuation, Object>() {
            // Runs once per collection: registers for high-accuracy fixes every second on the main
            // looper and removes the listener when the collector goes away.
            @SuppressLint("MissingPermission")
            @Override
            public Object invoke(ProducerScope scope, Continuation continuation) {
                FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
                // Kind 0 selects the listener branch that wraps each fix in Result.Success; the
                // same instance is handed to the removal callback so that callback undoes this
                // exact registration.
                GetCurrentLocationFlowUseCaseLocationListener listener = new GetCurrentLocationFlowUseCaseLocationListener(scope, (byte) 0);
                try {
                    client.requestLocationUpdates(new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L).build(), listener, Looper.getMainLooper());
                } catch (SecurityException e) {
                    // Without location permission the flow reports the failure instead of a fix.
                    scope.offer(new Result.Error(e));
                }
                // This line is reached even after a SecurityException, so the flow stays open
                // holding only the error until the collector cancels; awaitClose then runs the
                // removal callback.
                return ProduceKt.awaitClose(scope, new GetCurrentLocationFlowUseCaseRemoveUpdates(client, listener, (byte) 0), continuation);
            }
        }));
    }

    /**
     * Results emitted by invoke: Success holds a MarkerEvent fix and Error holds the exception
     * raised while requesting updates.
     */
    public abstract static class Result {
        public static final class Success extends Result {
            public final MarkerEvent location;

            public Success(MarkerEvent markerEvent) {
                this.location = markerEvent;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof Success) {
                        if (this.location.equals(((Success) obj).location)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return this.location.hashCode();
            }

            @Override
            public final String toString() {
                return "Success(location=" + this.location + ")";
            }
        }

        public static final class Error extends Result {
            public final Exception exception;

            public Error(Exception exc) {
                this.exception = exc;
            }

            /**
             * Throwable keeps identity equality, so two Errors are equal only for the same
             * exception instance, and distinctUntilChanged lets through errors that wrap different
             * exceptions.
             */
            @Override
            public final boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof Error) {
                        if (this.exception.equals(((Error) obj).exception)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return this.exception.hashCode();
            }

            @Override
            public final String toString() {
                return "Error(exception=" + this.exception + ")";
            }
        }
    }
}
