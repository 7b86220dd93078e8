/*
 * Gives callers the single PinPointer$$serializer instance.
 */
package com.amplitude.android.engagement.types;

import kotlinx.serialization.KSerializer;

public final class PinPointer$Companion
{
    public final KSerializer serializer() {
        return (KSerializer)PinPointer$$serializer.INSTANCE;
    }
}
