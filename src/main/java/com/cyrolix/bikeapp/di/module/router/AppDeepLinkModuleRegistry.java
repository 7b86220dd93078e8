/*
 * Hands a precomputed URI match table and its mapping strings to the deep link dispatch base
 * registry.
 */
package com.cyrolix.bikeapp.di.module.router;

import com.airbnb.deeplinkdispatch.BaseRegistry;

public final class AppDeepLinkModuleRegistry extends BaseRegistry {
    public AppDeepLinkModuleRegistry(byte[] uriHash, String[] mapping) {
        super(uriHash, mapping);
    }
}
