/*
 * Holds a user status repository, an SDK syncer and an application scope, which the constructor
 * only stores.
 */
package com.cyrolix.bikeapp.cyclenow;

import kotlinx.coroutines.CoroutineScope;

public final class UserStatusCoordinator {
    public final CoroutineScope applicationScope;
    /**
     * The flag defaults to false, and volatile makes a write on one thread visible to reads on
     * others.
     */
    public volatile boolean started;
    public final UserStatusRepository userStatusSource;
    public final SdkUserStatusSyncer userStatusSyncer;

    public UserStatusCoordinator(UserStatusRepository userStatusSource, SdkUserStatusSyncer userStatusSyncer, CoroutineScope applicationScope) {
        this.userStatusSource = userStatusSource;
        this.userStatusSyncer = userStatusSyncer;
        this.applicationScope = applicationScope;
    }
}
