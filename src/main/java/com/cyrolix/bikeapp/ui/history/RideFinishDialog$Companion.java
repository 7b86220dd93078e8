/*
 * Builds a RideFinishDialog with an argument bundle. The bundle holds the caller's text resource
 * id and finish reason, plus fixed string resource ids for the finish and continue button labels.
 */
package com.cyrolix.bikeapp.ui.history;

import android.os.Bundle;

import com.cyrolix.bikeapp.R;

public final class RideFinishDialog$Companion {
    public static RideFinishDialog newInstance(int i, RideFinishDialog$FinishReason finishReason) {
        Bundle bundle = new Bundle();
        bundle.putInt("com.cyrolix.bikeapp.ui.history.RideFinishDialog.TEXT_ID", i);
        // The enum goes in as Serializable, which every Java enum implements.
        bundle.putSerializable("com.cyrolix.bikeapp.ui.history.RideFinishDialog.FINISH_REASON", finishReason);
        bundle.putInt("com.cyrolix.bikeapp.ui.history.RideFinishDialog.POSITIVE_BUTTON_TEXT_ID", R.string.finish);
        bundle.putInt("com.cyrolix.bikeapp.ui.history.RideFinishDialog.NEGATIVE_BUTTON_TEXT_ID", R.string.continue_label);
        RideFinishDialog rideFinishDialog = new RideFinishDialog();
        // Arguments are attached before the dialog is returned.
        rideFinishDialog.setArguments(bundle);
        return rideFinishDialog;
    }
}
