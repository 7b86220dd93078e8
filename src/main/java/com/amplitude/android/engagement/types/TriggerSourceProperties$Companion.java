/*
 * Supplies the single shared TriggerSourceProperties$$serializer.INSTANCE whenever a
 * TriggerSourceProperties serializer is requested.
 */
package com.amplitude.android.engagement.types;

import kotlinx.serialization.KSerializer;

public final class TriggerSourceProperties$Companion {
    public final KSerializer serializer() {
        return TriggerSourceProperties$$serializer.INSTANCE;
    }
}
