/*
 * Lists nine popover placements: eight edge or corner spots plus CENTER. Their serializer is built
 * lazily on first request and handed out through the companion.
 */
package com.amplitude.android.engagement.types;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

@Serializable
public enum PopoverPosition
{
    TOP_LEFT,
    TOP_RIGHT,
    TOP_CENTER,
    BOTTOM_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_CENTER,
    LEFT_CENTER,
    RIGHT_CENTER,
    CENTER;
    
    public static final PopoverPosition$Companion Companion_2 = new PopoverPosition$Companion();
    /**
     * The serial name string and the constant names define the encoded form, so changing either
     * breaks data written earlier.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("com.amplitude.android.engagement.types.PopoverPosition", values()));
}
