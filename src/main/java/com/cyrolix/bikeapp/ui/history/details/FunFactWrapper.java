/*
 * Pairs a fun fact with a remote id; the fact must be non-null, while remoteId is not checked.
 */
package com.cyrolix.bikeapp.ui.history.details;

import com.cyrolix.bikeapp.api.backend.tracks.FunFact;

public final class FunFactWrapper {
    public final FunFact funFact;
    public final String remoteId;

    public FunFactWrapper(String remoteId, FunFact funFact) {
        funFact.getClass();
        this.remoteId = remoteId;
        this.funFact = funFact;
    }
}
