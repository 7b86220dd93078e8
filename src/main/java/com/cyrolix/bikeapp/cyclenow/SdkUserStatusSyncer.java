package com.cyrolix.bikeapp.cyclenow;

import com.cyrolix.bikeapp.support.IntercomService;
import com.cyrolix.bikeapp.support.IntercomSupport;

/**
 * Passes the user's status on to the SDKs that tag the user with it (the support messenger).
 */
public final class SdkUserStatusSyncer {

    public final IntercomService intercomService;

    public SdkUserStatusSyncer(IntercomService intercomService) {
        this.intercomService = intercomService;
    }

    /** Keeps the latest status and sends it as the messenger's user attribute (dropped before initialisation). */
    public final void update(UserStatus status) {
        IntercomSupport.INSTANCE.setUserStatus(status);
        IntercomSupport.INSTANCE.setUserStatusAttribute(status);
    }
}
