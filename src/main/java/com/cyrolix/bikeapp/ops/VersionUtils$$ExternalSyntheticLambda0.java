/*
 * One click-listener class that runs one of several StartActivity actions, chosen by the classId
 * byte fixed at construction. Cases 0 and 2 log an update event, open the app's store page and
 * dismiss the dialog. Case 1 and the default send the user to the home screen. Cases 3 and 4 log a
 * ride-recovery choice, then either request fine location to resume or open the finish screen.
 */
package com.cyrolix.bikeapp.ops;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent$Update$AvailableDownloadUpdate;
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent$Update$NeededCloseApp;
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent$Update$NeededDownloadUpdate;
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils;
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent;
import com.cyrolix.bikeapp.ui.activities.StartActivity;
import com.cyrolix.bikeapp.ui.history.RideFinalizeActivity;

import com.cyrolix.bikeapp.ops.analytics.StringValue;

import java.util.Collections;

import timber.log.Timber;

public final class VersionUtils$$ExternalSyntheticLambda0 implements DialogInterface.OnClickListener {
    public final StartActivity activity;
    // Selects which dialog action this listener performs
    public final byte classId;

    /**
     * Any classId outside 0 to 4 falls through to the default home-screen branch.
     */
    public VersionUtils$$ExternalSyntheticLambda0(StartActivity startActivity, byte classId) {
        this.classId = classId;
        this.activity = startActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        StartActivity startActivity = this.activity;
        switch (this.classId) {
            case 0:
                AnswersUtils.INSTANCE.logEvent(AnalyticsEvent$Update$NeededDownloadUpdate.INSTANCE);
                try {
                    startActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + startActivity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Timber.Forest.e(e);
                }
                // dismiss runs after the catch, so the dialog closes whether or not the store page
                // opened.
                dialog.dismiss();
                return;
            case 1:
                AnswersUtils.INSTANCE.logEvent(AnalyticsEvent$Update$NeededCloseApp.INSTANCE);
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                // NEW_TASK starts the home screen in its own task. This branch neither dismisses
                // the dialog nor finishes the activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e2) {
                    Timber.Forest.e(e2);
                    return;
                }
            case 2:
                AnswersUtils.INSTANCE.logEvent(AnalyticsEvent$Update$AvailableDownloadUpdate.INSTANCE);
                // If no app handles the market link, the error is only logged and the dialog
                // still closes.
                try {
                    startActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + startActivity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Timber.Forest.e(e);
                }
                dialog.dismiss();
                return;
            case 3:
                Timber.Forest.d("incomplete ride: continue", new Object[0]);
                // The event records which recovery choice was made through a single choice key,
                // here continue.
                AnswersUtils.INSTANCE.logEvent(new GeneratedAnalyticsEvent("TrackingRecovery", Collections.singletonMap("choice", new StringValue("continue"))));
                // The launcher receives the fine-location permission string, and resuming depends
                // on how its callback handles the user's answer. No dismiss is called in this
                // case.
                startActivity.getRecoverRideLauncher().launch("android.permission.ACCESS_FINE_LOCATION");
                return;
            case 4:
                Timber.Forest.d("incomplete ride: finish", new Object[0]);
                AnswersUtils.INSTANCE.logEvent(new GeneratedAnalyticsEvent("TrackingRecovery", Collections.singletonMap("choice", new StringValue("finish"))));
                // Opens the finish screen using the intent built by RideFinalizeActivity for this
                // activity, and again the dialog is not dismissed here.
                startActivity.startActivity(RideFinalizeActivity.buildFinishIntent(startActivity));
                return;
            // Works like case 1 but logs no analytics event, and it logs a launch failure at
            // warning rather than error level.
            default:
                Intent intent4 = new Intent("android.intent.action.MAIN");
                intent4.addCategory("android.intent.category.HOME");
                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity.startActivity(intent4);
                    return;
                } catch (ActivityNotFoundException e3) {
                    Timber.Forest.w(e3);
                    return;
                }
        }
    }
}
