/*
 * Returns the PopoverPosition serializer from the enum's lazy holder, so every call after the
 * first reuses one instance.
 */
package com.amplitude.android.engagement.types;

import kotlinx.serialization.KSerializer;

public final class PopoverPosition$Companion
{
    public final KSerializer serializer() {
        return (KSerializer)PopoverPosition.$cachedSerializer$delegate.getValue();
    }
}
