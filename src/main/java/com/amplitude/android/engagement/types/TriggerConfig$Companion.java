/*
 * Hands out TriggerConfigSerializer.INSTANCE as the serializer for TriggerConfig values.
 */
package com.amplitude.android.engagement.types;

import kotlinx.serialization.KSerializer;

public final class TriggerConfig$Companion {
    public final KSerializer serializer() {
        return TriggerConfigSerializer.INSTANCE;
    }
}
