/*
 * Serializable enum of login providers. Its serializer is built once, lazily, from the serial name
 * and values(), and is reached through Companion. Renaming or reordering constants can change how
 * stored or sent data decodes.
 */
package com.cyrolix.bikeapp.ui.intro.analytics;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

@Serializable
public enum IntroLoginProvider {
    GOOGLE,
    FACEBOOK,
    EMAIL,
    APPLE_ID,
    ANONYMOUS,
    UNKNOWN;

    public static final IntroLoginProvider$Companion Companion = new IntroLoginProvider$Companion();
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginProvider", values()));
}
