/*
 * Describes the navigation action from the pre-check screen to the negative dialog. getActionId
 * names the action, and getArguments packs the NegativeRatingDialogData under dialogData, the key
 * that SmartFeedbackNegativeFragmentArgs.fromBundle reads back.
 */
package com.cyrolix.bikeapp.ui.user.feedback;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.cyrolix.bikeapp.R;

import java.io.Serializable;

public final class SmartFeedbackPreCheckFragmentDirections$OpenNegativeDialog implements NavDirections {
    public final NegativeRatingDialogData dialogData;

    public SmartFeedbackPreCheckFragmentDirections$OpenNegativeDialog(NegativeRatingDialogData dialogData) {
        this.dialogData = dialogData;
    }

    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof SmartFeedbackPreCheckFragmentDirections$OpenNegativeDialog) && this.dialogData.equals(((SmartFeedbackPreCheckFragmentDirections$OpenNegativeDialog) obj).dialogData));
    }

    /**
     * Resource id of the action, which the navigation graph maps to its destination.
     */
    public final int getActionId() {
        return R.id.openNegativeDialog;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        Class<NegativeRatingDialogData> cls = NegativeRatingDialogData.class;
        NegativeRatingDialogData negativeRatingDialogData = this.dialogData;
        // Parcelable is tried first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable.class.isAssignableFrom(cls)) {
            bundle.putParcelable("dialogData", negativeRatingDialogData);
            return bundle;
        }
        if (Serializable.class.isAssignableFrom(cls)) {
            // The cast through Object compiles whatever the declared type is; the check above
            // makes it valid at run time.
            bundle.putSerializable("dialogData", (Serializable) (Object) negativeRatingDialogData);
            return bundle;
        }
        // Reached only when the type is neither Parcelable nor Serializable, matching the check in
        // fromBundle.
        throw new UnsupportedOperationException(cls.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
    }

    /**
     * Equal directions hash alike because both use dialogData alone.
     */
    public final int hashCode() {
        return this.dialogData.hashCode();
    }

    public final String toString() {
        return "OpenNegativeDialog(dialogData=" + this.dialogData + ")";
    }
}
