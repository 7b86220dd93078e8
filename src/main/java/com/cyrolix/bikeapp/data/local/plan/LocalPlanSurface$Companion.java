package com.cyrolix.bikeapp.data.local.plan;

import kotlinx.serialization.KSerializer;

public final class LocalPlanSurface$Companion {
    /**
     * Returns the same lazily created serializer instance on every call.
     */
    public final KSerializer serializer() {
        return (KSerializer) LocalPlanSurface.$cachedSerializer$delegate.getValue();
    }
}
