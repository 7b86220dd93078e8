/*
 * Returns MatchType's serializer from the enum's lazy field, built once and then reused.
 */
package com.amplitude.android.engagement.types;

import kotlinx.serialization.KSerializer;

public final class MatchType$Companion {
    public final KSerializer serializer() {
        return (KSerializer) MatchType.$cachedSerializer$delegate.getValue();
    }
}
