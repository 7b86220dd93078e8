package com.cyrolix.bikeapp.location.notification;

import androidx.core.app.NotificationManagerCompat;

import com.cyrolix.bikeapp.location.NavigationService;

public final class AutoPauseNotificationManager {
    public static final AutoPauseNotificationManager$Companion Companion = new AutoPauseNotificationManager$Companion();
    /**
     * The service doubles as the context for posting notifications.
     */
    public final NavigationService context;
    public final NotificationManagerCompat notificationManager;

    public AutoPauseNotificationManager(NavigationService navigationService) {
        this.context = navigationService;
        // Built from the same service, so both fields share one context.
        this.notificationManager = new NotificationManagerCompat(navigationService);
    }
}
