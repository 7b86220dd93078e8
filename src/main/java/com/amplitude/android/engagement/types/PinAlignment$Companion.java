/*
 * Returns the PinAlignment serializer by reading the enum's shared lazy holder, so repeated calls
 * reuse one cached instance.
 */
package com.amplitude.android.engagement.types;

import kotlinx.serialization.KSerializer;

public final class PinAlignment$Companion
{
    public final KSerializer serializer() {
        return (KSerializer)PinAlignment.$cachedSerializer$delegate.getValue();
    }
}
