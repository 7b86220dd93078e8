/*
 * Returns the enum's kotlinx serializer, built once on first use by its lazy delegate.
 */
package com.cyrolix.bikeapp.ui.intro.analytics;

import kotlinx.serialization.KSerializer;

public final class IntroLoginConsentMode$Companion {
    public final KSerializer serializer() {
        return (KSerializer) IntroLoginConsentMode.$cachedSerializer$delegate.getValue();
    }
}
