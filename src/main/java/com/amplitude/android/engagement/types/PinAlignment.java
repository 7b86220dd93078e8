/*
 * Lists the five alignments a pin can take and builds their kotlinx serializer only when it is
 * first requested. The serializer is kept in a lazy holder that the companion object reads.
 */
package com.amplitude.android.engagement.types;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

@Serializable
public enum PinAlignment
{
    CENTER,
    TOP,
    BOTTOM,
    LEFT,
    RIGHT;
    
    public static final PinAlignment$Companion Companion_2 = new PinAlignment$Companion();
    /**
     * PUBLICATION mode lets several threads run the builder at once, but only the first finished
     * result is kept. Renaming a constant or the serial name changes the encoded form.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("com.amplitude.android.engagement.types.PinAlignment", values()));
}
