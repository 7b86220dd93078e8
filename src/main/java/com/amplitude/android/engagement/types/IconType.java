/*
 * Serializable enum of six icon kinds whose companion reads a serializer built lazily from the
 * constants.
 */
package com.amplitude.android.engagement.types;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

@Serializable
public enum IconType {
    HELP_CIRCLE,
    HELP_SQUARE,
    INFO_CIRCLE,
    BOOK_CLOSED,
    LIGHT_BULB,
    LIGHTNING;

    public static final IconType$Companion Companion = new IconType$Companion();
    /**
     * Constant names serve as serial names in declaration order, so renaming one breaks decoding
     * of stored values that use the old name.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(
        LazyThreadSafetyMode.PUBLICATION,
        () -> EnumsKt.createSimpleEnumSerializer("com.amplitude.android.engagement.types.IconType", values())
    );

    IconType() {}
}
