package com.cyrolix.bikeapp.baiker.data;

import com.cyrolix.bikeapp.core.CoreThemeKt$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum ChatResponseStatusDto {
    OK,
    ERROR;

    public static final ChatResponseStatusDto$Companion Companion = new ChatResponseStatusDto$Companion();
    /**
     * PUBLICATION mode may run the initializer on several threads at once, but every caller
     * receives the single stored result.
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new CoreThemeKt$$ExternalSyntheticLambda0((byte) 8));
}
