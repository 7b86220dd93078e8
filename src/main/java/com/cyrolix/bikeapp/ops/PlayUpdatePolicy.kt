package com.cyrolix.bikeapp.ops

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Picks how an available Play update is offered from the priority set for the release
 * (0-5): the highest priority forces an immediate update, a high one or a long-stale version
 * asks for an immediate update, any other a flexible one; only flows Play allows are chosen.
 */
fun checkInAppPolicy(appUpdateInfo: AppUpdateInfo): PlayUpdateResult {
    if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) return PlayUpdateResult.NotAvailable
    val immediateAllowed = appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
    val priority = appUpdateInfo.updatePriority()
    val staleDays = appUpdateInfo.clientVersionStalenessDays() ?: 0
    return when {
        immediateAllowed && priority >= 5 -> PlayUpdateResult.Forced
        immediateAllowed && (priority >= 3 || staleDays >= 30) -> PlayUpdateResult.Immediate
        appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> PlayUpdateResult.Flexible
        else -> PlayUpdateResult.NotAvailable
    }
}

/** The outcome of an update check with what Play reported, for the log. */
fun createPlayUpdateCheckException(result: PlayUpdateResult, appUpdateInfo: AppUpdateInfo): Exception =
    Exception(
        "Play update check: $result (availability=${appUpdateInfo.updateAvailability()}, " +
            "priority=${appUpdateInfo.updatePriority()}, staleness=${appUpdateInfo.clientVersionStalenessDays()}, " +
            "versionCode=${appUpdateInfo.availableVersionCode()})"
    )
