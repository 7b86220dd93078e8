/*
 * Describes the navigation action from the pre-check screen to the positive dialog. getActionId
 * names the action, and getArguments stores the PositiveRatingDialogData under dialogData, the key
 * that SmartFeedbackPositiveFragmentArgs.fromBundle reads.
 */
package com.cyrolix.bikeapp.ui.user.feedback;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.cyrolix.bikeapp.R;

import java.io.Serializable;

public final class SmartFeedbackPreCheckFragmentDirections$OpenPositiveDialog implements NavDirections {
    public final PositiveRatingDialogData dialogData;

    public SmartFeedbackPreCheckFragmentDirections$OpenPositiveDialog(PositiveRatingDialogData dialogData) {
        this.dialogData = dialogData;
    }

    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof SmartFeedbackPreCheckFragmentDirections$OpenPositiveDialog) && this.dialogData.equals(((SmartFeedbackPreCheckFragmentDirections$OpenPositiveDialog) obj).dialogData));
    }

    public final int getActionId() {
        // Resource id of the navigation action that leads to the positive dialog.
        return R.id.openPositiveDialog;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        Class<PositiveRatingDialogData> cls = PositiveRatingDialogData.class;
        PositiveRatingDialogData positiveRatingDialogData = this.dialogData;
        // Parcelable wins when a type implements both interfaces, because it is checked first.
        if (Parcelable.class.isAssignableFrom(cls)) {
            bundle.putParcelable("dialogData", positiveRatingDialogData);
            return bundle;
        }
        if (Serializable.class.isAssignableFrom(cls)) {
            // Casting through Object lets this compile for any type; the preceding check makes the
            // cast succeed.
            bundle.putSerializable("dialogData", (Serializable) (Object) positiveRatingDialogData);
            return bundle;
        }
        // Only types with neither interface reach this line, mirroring the check in fromBundle.
        throw new UnsupportedOperationException(cls.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
    }

    /**
     * Consistent with equals, since both depend only on dialogData.
     */
    public final int hashCode() {
        return this.dialogData.hashCode();
    }

    public final String toString() {
        return "OpenPositiveDialog(dialogData=" + this.dialogData + ")";
    }
}
