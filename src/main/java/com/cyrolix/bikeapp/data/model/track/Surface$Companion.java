/*
 * Returns the Surface serializer from the shared Lazy delegate, so it is built on first use and
 * then reused.
 */
package com.cyrolix.bikeapp.data.model.track;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

public final class Surface$Companion {
    public final KSerializer serializer() {
        Lazy serializerDelegate = Surface.$cachedSerializer$delegate;
        return (KSerializer) serializerDelegate.getValue();
    }
}
