package com.cyrolix.bikeapp.rideintent.firstrideprompt;

import androidx.compose.material.SurfaceKt$$ExternalSyntheticOutline0;

import kotlin.text.StringsKt;

import okio.Buffer$$ExternalSyntheticBUOutline0;

public final class FirstRidePrompt {
    public final String id;

    public FirstRidePrompt(String id) {
        this.id = id;
        // A blank id (empty or whitespace only) ends construction with an exception, so every
        // instance holds a non-blank id.
        if (StringsKt.isBlank(id)) {
            Buffer$$ExternalSyntheticBUOutline0.m$4("Prompt ID must not be blank");
            throw null;
        }
    }

    /**
     * Equality depends on the id alone, and hashCode uses the same id.
     */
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
        return SurfaceKt$$ExternalSyntheticOutline0.m("FirstRidePrompt(id=", this.id, ")");
    }
}
