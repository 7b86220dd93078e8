/*
 * Returns the TooltipPointerType serializer from the enum's lazy holder, created once and then
 * reused.
 */
package com.amplitude.android.engagement.types;

import kotlinx.serialization.KSerializer;

public final class TooltipPointerType$Companion
{
    public final KSerializer serializer() {
        return (KSerializer)TooltipPointerType.$cachedSerializer$delegate.getValue();
    }
}
