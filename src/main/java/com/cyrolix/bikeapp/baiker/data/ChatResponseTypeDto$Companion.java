/*
 * Returns the ChatResponseTypeDto serializer, built on first use and shared by later calls.
 */
package com.cyrolix.bikeapp.baiker.data;

import kotlinx.serialization.KSerializer;

public final class ChatResponseTypeDto$Companion {
    public final KSerializer serializer() {
        return (KSerializer) ChatResponseTypeDto.$cachedSerializer$delegate.getValue();
    }
}
