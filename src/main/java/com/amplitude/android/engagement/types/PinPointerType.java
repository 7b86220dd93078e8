/*
 * Names the two pointer styles, BEACON and ARROW, and keeps their kotlinx serializer in a lazy
 * holder. Both the companion and PinPointer's child serializer list read that holder.
 */
package com.amplitude.android.engagement.types;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

@Serializable
public enum PinPointerType
{
    BEACON,
    ARROW;
    
    public static final PinPointerType$Companion Companion_2 = new PinPointerType$Companion();
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("com.amplitude.android.engagement.types.PinPointerType", values()));
}
