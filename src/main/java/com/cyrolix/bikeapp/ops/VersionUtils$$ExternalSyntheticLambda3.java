/*
 * Dialog click listener whose action is chosen by the classId byte given at construction. Most
 * cases only dismiss the dialog. Case 0 first logs a postponed-update event, case 9 cancels
 * instead of dismissing, and case 13 opens the Intercom messages space without closing the dialog.
 */
package com.cyrolix.bikeapp.ops;

import android.content.DialogInterface;

import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent$Update$AvailableLater;
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils;
import com.cyrolix.bikeapp.support.IntercomSupport;
import com.cyrolix.bikeapp.ui.games.GamesFragment;
import com.cyrolix.bikeapp.ui.games.GamesFragment$Companion;

import io.intercom.android.sdk.IntercomSpace;

public final class VersionUtils$$ExternalSyntheticLambda3 implements DialogInterface.OnClickListener {
    // Selects which dialog action this listener performs
    public final byte classId;

    /**
     * Any classId above 13 reaches the default branch, which only dismisses.
     */
    public VersionUtils$$ExternalSyntheticLambda3(byte i) {
        this.classId = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.classId) {
            case 0:
                AnswersUtils.INSTANCE.logEvent(AnalyticsEvent$Update$AvailableLater.INSTANCE);
                dialog.dismiss();
                return;
            case 1:
                GamesFragment$Companion companion = GamesFragment.Companion;
                // getClass() throws NullPointerException on a null dialog before dismiss; the
                // cases without it would fail at dismiss instead.
                dialog.getClass();
                dialog.dismiss();
                return;
            case 2:
                dialog.getClass();
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            case 5:
                dialog.dismiss();
                return;
            case 6:
                dialog.getClass();
                dialog.dismiss();
                return;
            case 7:
                dialog.dismiss();
                return;
            case 8:
                dialog.dismiss();
                return;
            case 9:
                // cancel() differs from dismiss() in that it first notifies the dialog's cancel
                // listener, so callers relying on that listener need this case.
                dialog.cancel();
                return;
            case 10:
                dialog.dismiss();
                return;
            case 11:
                dialog.dismiss();
                return;
            case 12:
                dialog.dismiss();
                return;
            case 13:
                // The dialog stays open here. The request_team string is passed to IntercomSupport
                // along with the Messages space.
                IntercomSupport.presentSpace(IntercomSpace.Messages, "request_team");
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
