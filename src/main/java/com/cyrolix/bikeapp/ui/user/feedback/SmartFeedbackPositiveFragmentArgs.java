/*
 * Builds the positive-feedback screen's typed arguments from a navigation Bundle that must hold a
 * non-null PositiveRatingDialogData under the dialogData key. Equality, hashing and text all
 * delegate to that value.
 */
package com.cyrolix.bikeapp.ui.user.feedback;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

public final class SmartFeedbackPositiveFragmentArgs implements NavArgs {
    public static final SmartFeedbackPositiveFragmentArgs$Companion Companion = new SmartFeedbackPositiveFragmentArgs$Companion();
    public final PositiveRatingDialogData dialogData;

    public SmartFeedbackPositiveFragmentArgs(PositiveRatingDialogData dialogData) {
        this.dialogData = dialogData;
    }

    public static final SmartFeedbackPositiveFragmentArgs fromBundle(Bundle bundle) {
        // Setting the class loader lets the Bundle rebuild the app's own data class when the value
        // is read.
        bundle.setClassLoader(SmartFeedbackPositiveFragmentArgs.class.getClassLoader());
        // No default exists, so an absent key throws instead of producing null.
        if (!bundle.containsKey("dialogData")) {
            throw new IllegalArgumentException("Required argument \"dialogData\" is missing and does not have an android:defaultValue");
        }
        // This run-time check throws if the type can be neither parceled nor serialized into a
        // Bundle.
        if (!Parcelable.class.isAssignableFrom(PositiveRatingDialogData.class)
                && !Serializable.class.isAssignableFrom(PositiveRatingDialogData.class)) {
            throw new UnsupportedOperationException(PositiveRatingDialogData.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        PositiveRatingDialogData dialogData = (PositiveRatingDialogData) bundle.get("dialogData");
        // A stored null is rejected just like an absent key.
        if (dialogData == null) {
            throw new IllegalArgumentException("Argument \"dialogData\" is marked as non-null but was passed a null value.");
        }
        return new SmartFeedbackPositiveFragmentArgs(dialogData);
    }

    /**
     * Relies on dialogData being non-null; fromBundle ensures this, but the constructor accepts
     * any value.
     */
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof SmartFeedbackPositiveFragmentArgs) && this.dialogData.equals(((SmartFeedbackPositiveFragmentArgs) obj).dialogData));
    }

    public final int hashCode() {
        return this.dialogData.hashCode();
    }

    public final String toString() {
        return "SmartFeedbackPositiveFragmentArgs(dialogData=" + this.dialogData + ")";
    }
}
