/*
 * Returns the enum's kotlinx serializer, built once on first use by its lazy delegate.
 */
package com.cyrolix.bikeapp.ui.intro.analytics;

import kotlinx.serialization.KSerializer;

public final class IntroLoginCarouselSlide$Companion {
    public final KSerializer serializer() {
        return (KSerializer) IntroLoginCarouselSlide.$cachedSerializer$delegate.getValue();
    }
}
