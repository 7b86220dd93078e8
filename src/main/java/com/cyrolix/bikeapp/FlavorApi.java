/*
 * Holds static references to a companion instance and to the UcFeatureFlags and UcFlavorConfig
 * singletons, so callers read flavor settings without creating anything.
 */
package com.cyrolix.bikeapp;

import com.cyrolix.bikeapp.ucapp.UcFeatureFlags;
import com.cyrolix.bikeapp.ucapp.UcFlavorConfig;

public abstract class FlavorApi {
    public static final FlavorApi$Companion Companion = new FlavorApi$Companion();
    public static final UcFeatureFlags featureFlags = UcFeatureFlags.INSTANCE;
    public static final UcFlavorConfig config = UcFlavorConfig.INSTANCE;
}
