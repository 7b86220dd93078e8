package com.cyrolix.bikeapp.appintro

/** Facts of the device read again each time the intro resolves its steps. */
data class AppIntroPlatformFacts(
    val notificationPermissionState: AppIntroNotificationPermissionState,
)
