/*
 * Abstract serializable type whose subclasses must supply a MarkerPositioning; its serializer
 * comes from a supplier in Goal$Companion$1 and is kept lazily.
 */
package com.amplitude.android.engagement.types;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

@Serializable
public abstract class Marker {
    public static final Marker$Companion Companion = new Marker$Companion();

    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            Goal$Companion$1.INSTANCE$11
    );

    public abstract MarkerPositioning getPositioning();
}
