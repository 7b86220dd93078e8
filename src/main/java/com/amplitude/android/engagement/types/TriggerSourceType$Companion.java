/*
 * Returns TriggerSourceType's enum serializer, built lazily on first request and reused after.
 */
package com.amplitude.android.engagement.types;

import kotlinx.serialization.KSerializer;

public final class TriggerSourceType$Companion {
    public final KSerializer serializer() {
        return (KSerializer) TriggerSourceType.$cachedSerializer$delegate.getValue();
    }
}
