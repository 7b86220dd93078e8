/*
 * Maps each intro carousel variant to its snake_case property string, e.g.
 * IntroCarouselV2SocialFirst becomes "intro_carousel_v2_social_first".
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum IntroLoginSessionSummaryCarouselVariant {
    None("none"),
    IntroCarouselV1("intro_carousel_v1"),
    IntroCarouselV2SocialFirst("intro_carousel_v2_social_first"),
    IntroCarouselV2SocialLast("intro_carousel_v2_social_last");

    public final String propertyValue;

    private IntroLoginSessionSummaryCarouselVariant(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
