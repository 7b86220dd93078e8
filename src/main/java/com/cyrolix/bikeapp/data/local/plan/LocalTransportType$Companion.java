package com.cyrolix.bikeapp.data.local.plan;

import kotlinx.serialization.KSerializer;

public final class LocalTransportType$Companion {
    /**
     * Returns the shared lazily created serializer on every call.
     */
    public final KSerializer serializer() {
        return (KSerializer) LocalTransportType.$cachedSerializer$delegate.getValue();
    }
}
