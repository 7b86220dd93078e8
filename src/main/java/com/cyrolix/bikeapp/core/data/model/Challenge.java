/*
 * Describes a time-boxed challenge with progress, sponsor and prize fields, and derives from its
 * start and end whether it is running and how many days it spans.
 */
package com.cyrolix.bikeapp.core.data.model;

import kotlin.time.Duration;
import kotlin.time.DurationUnit;
import kotlin.time.Instant;
import kotlin.time.InstantJvmKt;

public interface Challenge {
    String getId();
    String getDisciplineId();
    Instant getStart();
    Instant getEnd();
    String getTitle();
    String getInfo();

    String getLogoURL();
    String getUnit();

    double getProgressValue();
    int getMaxValue();

    String getSponsorLinkURL();
    String getSponsorLogoURL();

    String getPriceName();
    String getPriceLogoURL();
    String getPriceLinkURL();
    String getDisplayValue();

    /**
     * Compares strictly, so exactly at the start or end instant this returns false.
     */
    default boolean isActive() {
        Instant now = InstantJvmKt.systemClock.now();
        return now.compareTo(getStart()) > 0 && now.compareTo(getEnd()) < 0;
    }

    /**
     * Counts whole days with the fraction dropped; for example, 36 hours gives 1.
     */
    default long getDurationInDays() {
        return Duration.toLong_impl(getEnd().minus_UwyO8pc(getStart()), DurationUnit.DAYS);
    }
}
