/*
 * Hands back Action's serializer by reading Action's shared lazy field, so the first call builds
 * it and later calls reuse it.
 */
package com.amplitude.android.engagement.types;

import kotlinx.serialization.KSerializer;

public final class Action$Companion {
    public final KSerializer serializer() {
        return (KSerializer) Action.$cachedSerializer$delegate.getValue();
    }
}
