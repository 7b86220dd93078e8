/*
 * Holds a session id together with a Deferred result that callers can await later.
 */
package com.cyrolix.bikeapp.location;

import kotlinx.coroutines.Deferred;

public final class TrackingSaving {
    public final long sessionId;
    public final Deferred result;

    public TrackingSaving(long sessionId, Deferred deferredCoroutine) {
        this.sessionId = sessionId;
        this.result = deferredCoroutine;
    }
}
