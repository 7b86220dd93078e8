package com.cyrolix.bikeapp.location;

import kotlinx.coroutines.DeferredCoroutine;

/**
 * Pairs a session id with the deferred result of saving it.
 */
public final class TrackingSaving {
    public final long sessionId;
    public final DeferredCoroutine result;

    public TrackingSaving(long sessionId, DeferredCoroutine deferredCoroutine) {
        this.sessionId = sessionId;
        this.result = deferredCoroutine;
    }
}
