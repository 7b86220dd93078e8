package com.cyrolix.bikeapp.routing.data;

import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

/**
 * Counts the plan requests that go out to the routing service: whole responses and single plans,
 * so the log shows how often a single plan had to be fetched on its own.
 */
public final class PlanPerformanceLogger {
    private final AtomicInteger requests = new AtomicInteger();
    private final AtomicInteger singleRouteRequests = new AtomicInteger();

    public final void logRequest() {
        Timber.d("Plan request %d (single plan requests: %d)", requests.incrementAndGet(), singleRouteRequests.get());
    }

    public final void logSingleRouteRequest() {
        Timber.d("Single plan request %d (plan requests: %d)", singleRouteRequests.incrementAndGet(), requests.get());
    }
}
