/*
 * Hands out the shared kotlinx serializer for Confidence, built lazily on first use.
 */
package com.cyrolix.bikeapp.routing.data.routenl;

import kotlinx.serialization.KSerializer;

public final class Confidence$Companion {
    public final KSerializer serializer() {
        return (KSerializer) Confidence.$cachedSerializer$delegate.getValue();
    }
}
