/*
 * Builds the pre-check screen's typed arguments from a navigation Bundle that must hold a non-null
 * PreCheckRatingDialogData under the dialogData key. Equality, hashing and text all delegate to
 * that value.
 */
package com.cyrolix.bikeapp.ui.user.feedback;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

public final class SmartFeedbackPreCheckFragmentArgs implements NavArgs {
    public static final SmartFeedbackPreCheckFragmentArgs$Companion Companion = new SmartFeedbackPreCheckFragmentArgs$Companion();
    public final PreCheckRatingDialogData dialogData;

    public SmartFeedbackPreCheckFragmentArgs(PreCheckRatingDialogData dialogData) {
        this.dialogData = dialogData;
    }

    public static final SmartFeedbackPreCheckFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is needed so the Bundle can unmarshal this app's data class.
        bundle.setClassLoader(SmartFeedbackPreCheckFragmentArgs.class.getClassLoader());
        // Without a default, a missing dialogData entry is an error, not a null.
        if (!bundle.containsKey("dialogData")) {
            throw new IllegalArgumentException("Required argument \"dialogData\" is missing and does not have an android:defaultValue");
        }
        // Fails at run time when the type supports neither of the two ways a Bundle can hold it.
        if (!Parcelable.class.isAssignableFrom(PreCheckRatingDialogData.class)
                && !Serializable.class.isAssignableFrom(PreCheckRatingDialogData.class)) {
            throw new UnsupportedOperationException(PreCheckRatingDialogData.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        PreCheckRatingDialogData dialogData = (PreCheckRatingDialogData) bundle.get("dialogData");
        // A null entry is refused even though the key exists.
        if (dialogData == null) {
            throw new IllegalArgumentException("Argument \"dialogData\" is marked as non-null but was passed a null value.");
        }
        return new SmartFeedbackPreCheckFragmentArgs(dialogData);
    }

    /**
     * Needs dialogData to be non-null, as fromBundle ensures; the constructor itself does not
     * check.
     */
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof SmartFeedbackPreCheckFragmentArgs) && this.dialogData.equals(((SmartFeedbackPreCheckFragmentArgs) obj).dialogData));
    }

    public final int hashCode() {
        return this.dialogData.hashCode();
    }

    public final String toString() {
        return "SmartFeedbackPreCheckFragmentArgs(dialogData=" + this.dialogData + ")";
    }
}
