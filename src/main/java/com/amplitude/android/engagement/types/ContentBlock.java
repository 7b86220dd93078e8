/*
 * Abstract serializable type with a companion and a serializer made once by a supplier held in
 * Goal$Companion$1.
 */
package com.amplitude.android.engagement.types;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

@Serializable
public abstract class ContentBlock {
    public static final ContentBlock$Companion Companion = new ContentBlock$Companion();

    /**
     * PUBLICATION mode publishes only the first value computed, even if several threads race to
     * build it.
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            Goal$Companion$1.INSTANCE$6
    );
}
