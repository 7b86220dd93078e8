/*
 * Returns the ChatErrorCodeDto serializer, created on the first call and reused afterward.
 */
package com.cyrolix.bikeapp.baiker.data;

import kotlinx.serialization.KSerializer;

public final class ChatErrorCodeDto$Companion {
    public final KSerializer serializer() {
        return (KSerializer) ChatErrorCodeDto.$cachedSerializer$delegate.getValue();
    }
}
