/*
 * Runs the sign-out sequence on the caller's coroutine scope, with each cleanup wrapped in a
 * labelled logoutStep call. Scheduled first-ride work is cancelled first. Account-bound steps
 * follow, then the local state resets. Four repository clears are launched as async children of
 * the same scope, run alongside the sequential steps, and are awaited only at the end, so the
 * function returns once all of them finish.
 */
package com.cyrolix.bikeapp.ui.user

import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * The activity and context parameters share the type LogoutActivity, and the steps read their
 * dependencies from either one.
 */
internal suspend fun CoroutineScope.logoutSteps(
    userId: String?,
    deleteCurrentAccount: Boolean,
    activity: LogoutActivity,
    context: LogoutActivity,
) {
    logoutStep("cancel-first-ride-work") { activity.firstRideScheduler.cancelAll() }

    // Account-bound steps only run when a user was signed in
    if (userId != null) {
        // With deleteCurrentAccount false, the account is left in place and only this device is
        // signed out.
        if (deleteCurrentAccount) {
            logoutStep("delete-account") { activity.userDataSync.deleteAccount() }
            logoutStep("clear-last-sign-in") { context.tracker.clear() }
        }
        // userId is smart-cast to non-null by the enclosing check.
        logoutStep("unregister-device") { activity.deviceRegistration.unregisterDevice(userId) }
        logoutStep("firebase-sign-out") {
            context.firebaseAuth.signOut()
            // The recreation runs in the same step, after the Firebase sign-out.
            context.iassignmentApi.invalidateAndRecreate()
        }
        logoutStep("intercom-sign-out") { Intercom.client().logout() }
    }
    logoutStep("cancel-track-sync") { activity.userDataSync.cancel() }

    // These cleanups run in parallel with the remaining steps and are awaited at the end
    val lists = async { activity.achievementRepository.deleteStoredAchievementsInfo() }
    val routes = async { activity.savedRouteRepository.clearSavedRoutes() }
    val places = async { activity.userPlacesRepository.deleteAllUserData() }
    val config = async { activity.remoteConfig.clearDownloadedConfigs() }

    logoutStep("reset-user-info") { activity.userInfoRepository.reset(context) }
    logoutStep("remove-analytics-consent") { context.analyticsManager.removeConsent() }
    logoutStep("clear-analytics-identity") { activity.analyticsManager.clearIdentity() }
    logoutStep("delete-messages") { activity.messagesManager.deleteAllMessages() }
    logoutStep("reset-ux") { activity.uX.resetUXIdentifier() }

    logoutStep("reset-user-stats") { activity.userStatsRepository.setLastFetchedResult(null, true) }
    logoutStep("reset-ui") { activity.userUI.reset() }
    logoutStep("reset-plans") { activity.planRepository.clear() }
    logoutStep("reset-route-modifiers") { activity.routeModifierRepository.reset() }
    logoutStep("reset-game") { activity.gameManager.resetGame() }
    logoutStep("reset-analytics") { activity.analyticsManager.reset() }
    logoutStep("reset-intro-analytics") { activity.firstLaunchAnalyticsTracker.reset() }
    logoutStep("reset-account-management") { activity.accountManagementController.reset() }
    logoutStep("reset-feedback") { activity.feedbackManager.reset() }
    logoutStep("reset-remote-config-download") { activity.remoteConfig.clearDownloadedConfigs() }

    // The awaits run in a fixed order, and await rethrows any exception thrown by its deferred
    // block.
    lists.await()
    routes.await()
    places.await()
    config.await()
}
