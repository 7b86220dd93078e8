/*
 * Hands out the shared kotlinx serializer for RouteType, built lazily on first use.
 */
package com.cyrolix.bikeapp.routing.data.routenl;

import kotlinx.serialization.KSerializer;

public final class RouteType$Companion {
    public final KSerializer serializer() {
        return (KSerializer) RouteType.$cachedSerializer$delegate.getValue();
    }
}
