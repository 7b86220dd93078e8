/*
 * Serializable enum naming where login configuration came from. Its serializer is built lazily
 * once from the serial name and values() and is reached through Companion. Renaming or reordering
 * constants can change decoded data.
 */
package com.cyrolix.bikeapp.ui.intro.analytics;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

@Serializable
public enum IntroLoginRemoteConfigSource {
    REMOTE_CONFIG,
    DEFAULTS;

    public static final IntroLoginRemoteConfigSource$Companion Companion = new IntroLoginRemoteConfigSource$Companion();
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginRemoteConfigSource", values()));
}
