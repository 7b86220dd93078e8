/*
 * Immutable record of how the intro's remote configuration was settled: the resulting state, the
 * consent style, the guest option, the carousel variant, whether values came from remote config or
 * defaults, and a duration. Value equality, hashing and text cover all six fields. The duration is
 * compared and printed through Kotlin's Duration helpers because it is held as a raw long.
 */
package com.cyrolix.bikeapp.ui.intro;

import kotlin.time.Duration;

public final class IntroRemoteConfigResolution {
    public final IntroRemoteConfigState state;
    public final IntroSignupConsentsType signupConsentsType;
    public final boolean showGuestOption;
    public final IntroCarouselVariant carouselVariant;
    public final IntroRemoteConfigResolutionSource source;
    /**
     * This is an encoded kotlin.time.Duration held as a long. Read it through Duration functions
     * rather than as plain milliseconds or nanoseconds.
     */
    public final long duration;

    public IntroRemoteConfigResolution(IntroRemoteConfigState state, IntroSignupConsentsType signupConsentsType,
            boolean showGuestOption, IntroCarouselVariant carouselVariant, IntroRemoteConfigResolutionSource source,
            long duration) {
        this.state = state;
        this.signupConsentsType = signupConsentsType;
        this.showGuestOption = showGuestOption;
        this.carouselVariant = carouselVariant;
        this.source = source;
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof IntroRemoteConfigResolution) {
            IntroRemoteConfigResolution other = (IntroRemoteConfigResolution) obj;
            // Enums and the boolean compare by identity or value, and Duration.equals_impl0
            // compares the encoded durations.
            return this.state == other.state && this.signupConsentsType == other.signupConsentsType
                    && this.showGuestOption == other.showGuestOption
                    && this.carouselVariant == other.carouselVariant && this.source == other.source
                    && Duration.equals_impl0(this.duration, other.duration);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31, matching equals field for
        // field. Long.hashCode mixes the duration's upper and lower 32 bits with XOR.
        int result = this.state.hashCode() * 31;
        result = (this.signupConsentsType.hashCode() + result) * 31;
        result = (Boolean.hashCode(this.showGuestOption) + result) * 31;
        result = (this.carouselVariant.hashCode() + result) * 31;
        result = (this.source.hashCode() + result) * 31;
        return Long.hashCode(this.duration) + result;
    }

    @Override
    public final String toString() {
        // Duration.toString_impl prints a readable form such as 1.5s rather than the encoded long.
        return "IntroRemoteConfigResolution(state=" + this.state + ", signupConsentsType=" + this.signupConsentsType
                + ", showGuestOption=" + this.showGuestOption + ", carouselVariant=" + this.carouselVariant
                + ", source=" + this.source + ", duration=" + Duration.toString_impl(this.duration) + ")";
    }
}
