/*
 * Returns the LocalPlanStress serializer kept in that enum's lazily created, shared delegate.
 */
package com.cyrolix.bikeapp.data.local.plan;

import kotlinx.serialization.KSerializer;

public final class LocalPlanStress$Companion {
    public final KSerializer serializer() {
        return (KSerializer) LocalPlanStress.$cachedSerializer$delegate.getValue();
    }
}
