/*
 * Singleton holder with no members, exposed as CycleNowApi.Companion through $$INSTANCE.
 */
package com.cyrolix.bikeapp.api;

public final class CycleNowApi$Companion {

    public static final CycleNowApi$Companion $$INSTANCE = new CycleNowApi$Companion();

    private CycleNowApi$Companion() {
    }
}
