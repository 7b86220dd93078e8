/*
 * Returns the ChatResponseStatusDto serializer, created on its first request and reused on every
 * later call.
 */
package com.cyrolix.bikeapp.baiker.data;

import kotlinx.serialization.KSerializer;

public final class ChatResponseStatusDto$Companion {
    public final KSerializer serializer() {
        return (KSerializer) ChatResponseStatusDto.$cachedSerializer$delegate.getValue();
    }
}
