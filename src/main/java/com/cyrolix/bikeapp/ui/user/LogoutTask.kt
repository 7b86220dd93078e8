/*
 * Each private suspend inline helper here removes one piece of per-user state reached through a
 * LogoutActivity: DAO tables, data stores, repositories, the signed-in Firebase session, the
 * account itself and pending work. The four table-clearing helpers wrap their deleteAll call in
 * logoutStep under a label, while the others call through directly.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.datastore.preferences.core.edit

import com.firebase.ui.auth.FirebaseAuthUI
import com.firebase.ui.auth.util.signInPreferenceDataStore

private suspend inline fun clearPlannedRides(activity: LogoutActivity) =
    logoutStep("clear-planned-rides") { activity.plannedRideDao.deleteAll() }

private suspend inline fun clearTeams(activity: LogoutActivity) =
    logoutStep("clear-teams") { activity.teamDao.deleteAll() }

private suspend inline fun clearTracks(activity: LogoutActivity) =
    logoutStep("clear-tracks") { activity.trackDao.deleteAll() }

private suspend inline fun clearVehicles(activity: LogoutActivity) =
    logoutStep("clear-vehicles") { activity.vehicleDao.deleteAll() }

/**
 * This goes through accountManagementApi rather than a local table or data store.
 */
private suspend inline fun deleteUser(activity: LogoutActivity) = activity.accountManagementApi.deleteUser()

/**
 * DataStore's edit applies the change as one transaction, and clear empties every key in the
 * sign-in preferences.
 */
private suspend inline fun clearSignInPreferences(activity: LogoutActivity) = activity.signInPreferenceDataStore.edit {
    it.clear()
}

/**
 * This yields the Task that signOut returns, so a caller needing completion has to wait on that
 * Task.
 */
private suspend inline fun signOutFirebase(activity: LogoutActivity) = FirebaseAuthUI.getInstance().signOut(activity)

private suspend inline fun resetFeedback(activity: LogoutActivity) = activity.feedbackDataStore.resetAll()

private suspend inline fun resetAccountManagement(activity: LogoutActivity) = activity.accountManagementDataStore.resetAll()

private suspend inline fun clearIntroLoginAnalytics(activity: LogoutActivity) = activity.introLoginAnalyticsStore.clear()

private suspend inline fun resetAnalytics(activity: LogoutActivity) = activity.analyticsDatastore.resetAll()

private suspend inline fun resetGame(activity: LogoutActivity) = activity.gameRepository.logoutReset()

private suspend inline fun resetRouteModifiers(activity: LogoutActivity) = activity.routeModifiersDataStore.resetAll()

/**
 * Plan history is reached through planRepository instead of a DAO held on the activity.
 */
private suspend inline fun resetPlanHistory(activity: LogoutActivity) = activity.planRepository.planHistoryDao.deleteAll()

private suspend inline fun resetUi(activity: LogoutActivity) = activity.uiDataStore.resetAll()

private suspend inline fun resetUserStats(activity: LogoutActivity) = activity.userStatsDataStore.resetAll()

private suspend inline fun cancelFirstRidePromptAnswers(activity: LogoutActivity) = activity.cycleNowWork.cancelFirstRidePromptAnswers()
