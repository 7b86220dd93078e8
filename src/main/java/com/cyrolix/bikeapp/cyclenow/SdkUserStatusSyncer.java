package com.cyrolix.bikeapp.cyclenow;

import com.cyrolix.bikeapp.support.IntercomService;

/**
 * Holds only the IntercomService it was built with and shows no behaviour of its own.
 */
public final class SdkUserStatusSyncer {

    public final IntercomService intercomService;

    public SdkUserStatusSyncer(IntercomService intercomService) {
        this.intercomService = intercomService;
    }
}
