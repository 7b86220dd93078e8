/*
 * Hands out LocalManoeuvre's serializer from its lazy $cachedSerializer$delegate, so repeated
 * calls share one instance.
 */
package com.cyrolix.bikeapp.data.local.plan;

import kotlinx.serialization.KSerializer;

public final class LocalManoeuvre$Companion {
    public final KSerializer serializer() {
        return (KSerializer) LocalManoeuvre.$cachedSerializer$delegate.getValue();
    }
}
