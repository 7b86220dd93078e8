package com.amplitude.android.engagement.types;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum TooltipPointerType
{
    NONE,
    ARROW;
    
    public static final TooltipPointerType$Companion Companion_2 = new TooltipPointerType$Companion();
    /**
     * Built lazily on first use; racing threads may each build one, and the first published is
     * kept.
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, Goal$Companion$1.INSTANCE$25);
}
