package com.cyrolix.bikeapp.baiker.data;

import com.cyrolix.bikeapp.core.CoreThemeKt$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

/**
 * Encoded by constant name; renaming a constant changes the serialized text and stops the old name
 * from decoding.
 */
@Serializable
public enum ChatResponseTypeDto {
    ROUTE_PROPOSAL,
    CLARIFICATION_NEEDED,
    GENERAL_CHAT;

    public static final ChatResponseTypeDto$Companion Companion = new ChatResponseTypeDto$Companion();
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new CoreThemeKt$$ExternalSyntheticLambda0((byte) 9));
}
