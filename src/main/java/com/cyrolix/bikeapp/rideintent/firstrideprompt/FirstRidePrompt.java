/*
 * Wraps a first-ride prompt ID as a value: the constructor rejects blank IDs, and equality,
 * hashing and text form all rest on the ID alone.
 */
package com.cyrolix.bikeapp.rideintent.firstrideprompt;


import kotlin.text.StringsKt;


public final class FirstRidePrompt {
    public final String id;

    public FirstRidePrompt(String id) {
        this.id = id;
        // isBlank is true for an empty string or one made only of whitespace, so an ID of a single
        // space throws here.
        if (StringsKt.isBlank(id)) {
            throw new IllegalArgumentException("Prompt ID must not be blank");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FirstRidePrompt)) {
            return false;
        }
        return this.id.equals(((FirstRidePrompt) obj).id);
    }

    @Override
    public final int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public final String toString() {
        return "FirstRidePrompt(id=" + this.id + ")";
    }
}
