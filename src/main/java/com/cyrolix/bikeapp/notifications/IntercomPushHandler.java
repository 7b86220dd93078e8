/*
 * Forwards a push token to the Intercom SDK through one shared IntercomPushClient. It skips blank
 * tokens and does nothing until IntercomSupport reports that it is initialized.
 */
package com.cyrolix.bikeapp.notifications;

import android.app.Application;

import com.cyrolix.bikeapp.support.IntercomSupport;

import io.intercom.android.sdk.push.IntercomPushClient;

import kotlin.text.StringsKt;

import timber.log.Timber;

public abstract class IntercomPushHandler {
    public static final IntercomPushClient intercomPushClient = new IntercomPushClient();

    public static void updatePushToken(Application application, String token) {
        // Null arguments throw NullPointerException here, before the blank or initialized checks
        // run.
        application.getClass();
        token.getClass();
        if (StringsKt.isBlank(token) || !IntercomSupport.INSTANCE.getInitialized()) {
            return;
        }
        try {
            // Any Throwable from sending is logged as a warning and is not thrown to the caller.
            intercomPushClient.sendTokenToIntercom(application, token);
        } catch (Throwable failure) {
            Timber.Forest.w(failure, "Intercom push token update failed");
        }
    }
}
