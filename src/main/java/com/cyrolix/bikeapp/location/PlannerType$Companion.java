/*
 * Returns PlannerType's shared serializer, taken from the enum's lazily created cached delegate.
 */
package com.cyrolix.bikeapp.location;

import kotlinx.serialization.KSerializer;

public final class PlannerType$Companion {
    public final KSerializer serializer() {
        return (KSerializer) PlannerType.$cachedSerializer$delegate.getValue();
    }
}
