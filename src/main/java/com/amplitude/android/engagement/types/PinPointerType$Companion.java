/*
 * Returns the PinPointerType serializer from the enum's lazy holder, building it on the first call
 * and reusing it after.
 */
package com.amplitude.android.engagement.types;

import kotlinx.serialization.KSerializer;

public final class PinPointerType$Companion
{
    public final KSerializer serializer() {
        return (KSerializer)PinPointerType.$cachedSerializer$delegate.getValue();
    }
}
