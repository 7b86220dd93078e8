/*
 * Serializable enum of three link operations, ROUTER, SECONDARY and BLANK, with a serializer
 * cached for its companion.
 */
package com.amplitude.android.engagement.types;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

@Serializable
public enum LinkOperation {
    ROUTER,
    SECONDARY,
    BLANK;

    public static final LinkOperation$Companion Companion = new LinkOperation$Companion();
    /**
     * Made once from values(); only these three names decode, and their order fixes each element's
     * index.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(
        LazyThreadSafetyMode.PUBLICATION,
        () -> EnumsKt.createSimpleEnumSerializer("com.amplitude.android.engagement.types.LinkOperation", values())
    );

    LinkOperation() {}
}
