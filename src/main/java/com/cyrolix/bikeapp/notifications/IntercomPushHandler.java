package com.cyrolix.bikeapp.notifications;

import android.app.Application;

import com.cyrolix.bikeapp.support.IntercomSupport;

import io.ktor.events.EventDefinition;

import kotlin.Result;
import kotlin.Result$Failure;
import kotlin.Unit;
import kotlin.text.StringsKt;

import timber.log.Timber;

public abstract class IntercomPushHandler {
    public static final EventDefinition intercomPushClient = new EventDefinition((byte) 29);

    public static void updatePushToken(Application application, String str) {
        // A null application or token throws NullPointerException here.
        application.getClass();
        str.getClass();
        // Blank tokens are ignored, and nothing is sent until IntercomSupport is initialized.
        if (StringsKt.isBlank(str) || !IntercomSupport.initialized) {
            return;
        }
        Object unit;
        // Any failure while sending is caught and logged as a warning, so this method never throws
        // it to the caller.
        try {
            EventDefinition eventDefinition = intercomPushClient;
            eventDefinition.sendTokenToIntercom(application, str);
            unit = Unit.INSTANCE;
        } catch (Throwable th) {
            unit = new Result$Failure(th);
        }
        Throwable failure = Result.exceptionOrNull_impl(unit);
        if (failure != null) {
            Timber.Forest.w("Intercom push token update failed", failure, new Object[0]);
        }
    }
}
