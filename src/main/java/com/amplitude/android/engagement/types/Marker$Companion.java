/*
 * Returns Marker's serializer from the class's lazy field, built once and then reused.
 */
package com.amplitude.android.engagement.types;

import kotlinx.serialization.KSerializer;

public final class Marker$Companion {
    public final KSerializer serializer() {
        return (KSerializer) Marker.$cachedSerializer$delegate.getValue();
    }
}
