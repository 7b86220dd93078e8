package com.cyrolix.bikeapp.ui.intro.analytics;

import kotlinx.serialization.KSerializer;

/**
 * Returns the enum's serializer, created on first use and then cached by the shared lazy delegate.
 */
public final class IntroLoginRemoteConfigSource$Companion {
    public final KSerializer serializer() {
        return (KSerializer) IntroLoginRemoteConfigSource.$cachedSerializer$delegate.getValue();
    }
}
