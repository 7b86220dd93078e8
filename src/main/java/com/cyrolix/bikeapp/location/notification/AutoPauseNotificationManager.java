/*
 * Keeps the context it is built with and a notification manager derived from that context. It
 * holds no other state.
 */
package com.cyrolix.bikeapp.location.notification;

import androidx.core.app.NotificationManagerCompat;

import android.content.Context;

public final class AutoPauseNotificationManager {
    public static final AutoPauseNotificationManager$Companion Companion = new AutoPauseNotificationManager$Companion();
    public final Context context;
    public final NotificationManagerCompat notificationManager;

    public AutoPauseNotificationManager(Context navigationService) {
        this.context = navigationService;
        // NotificationManagerCompat.from wraps the system notification service for this context,
        // so it shares that context's lifetime.
        this.notificationManager = NotificationManagerCompat.from(navigationService);
    }
}
