package com.cyrolix.bikeapp.baiker.data;

import com.cyrolix.bikeapp.core.CoreThemeKt$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

/**
 * Only two reactions exist; each is written as its constant name, so the names must stay stable.
 */
@Serializable
public enum FeedbackReactionDto {
    LIKE,
    DISLIKE;

    public static final FeedbackReactionDto$Companion Companion = new FeedbackReactionDto$Companion();
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new CoreThemeKt$$ExternalSyntheticLambda0((byte) 12));
}
