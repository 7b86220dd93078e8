/*
 * Gives callers the single TooltipPointer$$serializer instance.
 */
package com.amplitude.android.engagement.types;

import kotlinx.serialization.KSerializer;

public final class TooltipPointer$Companion
{
    public final KSerializer serializer() {
        return (KSerializer)TooltipPointer$$serializer.INSTANCE;
    }
}
