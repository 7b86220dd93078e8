package com.cyrolix.bikeapp.appintro

/**
 * First-run app intro progress.
 */
internal data class AppIntroData(
    val welcomeAccepted: Boolean = false,
    val loginOutcome: AppIntroLoginOutcome? = null,
    val notificationPermissionHandled: Boolean = false,
    val selectedRoutePlanId: AppIntroSelectedRoutePlanId? = null,
)
