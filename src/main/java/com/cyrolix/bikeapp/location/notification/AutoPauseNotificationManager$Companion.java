package com.cyrolix.bikeapp.location.notification;

/**
 * Empty companion holder; it declares no members and no state.
 */
public final class AutoPauseNotificationManager$Companion {
}
