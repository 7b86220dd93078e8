package com.cyrolix.bikeapp.appintro

/**
 * First-run app intro progress.
 */
data class AppIntroData(
    val welcomeAccepted: Boolean = false,
    val loginOutcome: AppIntroLoginOutcome? = null,
    val notificationPermissionHandled: Boolean = false,
    val selectedRoutePlanId: AppIntroSelectedRoutePlanId? = null,
)
