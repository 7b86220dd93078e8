/*
 * Hands out the shared kotlinx serializer for ResponseStatus, built lazily on first use.
 */
package com.cyrolix.bikeapp.routing.data.routenl;

import kotlinx.serialization.KSerializer;

public final class ResponseStatus$Companion {
    public final KSerializer serializer() {
        return (KSerializer) ResponseStatus.$cachedSerializer$delegate.getValue();
    }
}
