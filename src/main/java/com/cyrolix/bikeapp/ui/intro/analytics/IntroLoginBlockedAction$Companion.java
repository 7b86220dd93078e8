/*
 * Returns the enum's kotlinx serializer, built once on first use by its lazy delegate.
 */
package com.cyrolix.bikeapp.ui.intro.analytics;

import kotlinx.serialization.KSerializer;

public final class IntroLoginBlockedAction$Companion {
    public final KSerializer serializer() {
        return (KSerializer) IntroLoginBlockedAction.$cachedSerializer$delegate.getValue();
    }
}
