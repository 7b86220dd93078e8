package com.cyrolix.bikeapp.appintro

/**
 * The notification permission as the intro sees it. Read by position: Requestable keeps the
 * notification step, Granted marks it already satisfied, Unsupported drops it.
 */
enum class AppIntroNotificationPermissionState {
    Requestable,
    Granted,
    Unsupported,
}
