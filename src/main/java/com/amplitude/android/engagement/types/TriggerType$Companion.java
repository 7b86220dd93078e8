/*
 * Returns TriggerType's enum serializer from the lazy holder, so every call reuses one instance.
 */
package com.amplitude.android.engagement.types;

import kotlinx.serialization.KSerializer;

public final class TriggerType$Companion {
    public final KSerializer serializer() {
        return (KSerializer) TriggerType.$cachedSerializer$delegate.getValue();
    }
}
