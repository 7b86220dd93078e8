/*
 * Maps each intro carousel slide identifier to the lowercase string sent as its analytics property
 * value.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum IntroLoginCarouselSlideSeenSlideId {
    Plan("plan"),
    Ride("ride"),
    Discover("discover"),
    Social("social");

    public final String propertyValue;

    private IntroLoginCarouselSlideSeenSlideId(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
