/*
 * Helpers for the intro screens: start or restart the intro session and the placeholder animation,
 * sync tracks, wait for a Plus purchase, and feed team values to a view model. Each helper takes
 * its collaborators from the object passed in and suspends.
 */
package com.cyrolix.bikeapp.ui.intro

import com.google.firebase.perf.FirebasePerformance
import com.revenuecat.purchases.ui.revenuecatui.composables.Placeholder
import com.cyrolix.bikeapp.cyclenow.TrackDownloadEngine
import com.cyrolix.bikeapp.cyclenow.TrackUploadEngine
import com.cyrolix.bikeapp.cyclenow.hasPlusPurchase
import com.cyrolix.bikeapp.cyclenow.rides.TrackSyncWorker
import com.cyrolix.bikeapp.data.repository.TeamRepository
import com.cyrolix.bikeapp.preferences.UserStatusData
import com.cyrolix.bikeapp.ui.plus.UcappPremiumRepository
import com.cyrolix.bikeapp.ui.plus.revenuecat.RevenueCatPaywallViewModel
import com.cyrolix.bikeapp.ui.user.team.TeamViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds

private suspend fun startAppIntro(model: IntroViewModel, restart: Boolean) {
    val appIntroSession = model.appIntroSession
    if (restart) {
        appIntroSession.restart()
    } else {
        appIntroSession.start()
    }
}

/**
 * The flag works the opposite way to startAppIntro: a fresh start runs the animation, and a
 * restart stops it.
 */
private suspend fun animatePlaceholder(placeholder: Placeholder, restart: Boolean) {
    if (!restart) {
        placeholder.startAnimation()
    } else {
        placeholder.stopAnimation()
    }
}

/**
 * Returns true only when both the upload and the download sync report success. The performance
 * trace times only the upload, which runs on the IO dispatcher; the download sync runs in the
 * caller's context.
 */
private suspend fun syncTracks(worker: TrackSyncWorker): Boolean {
    val trackUploadEngine: TrackUploadEngine = worker.trackUploadEngine
    val trace = FirebasePerformance.startTrace("tracks_upload_authorized")
    val uploaded = withContext(Dispatchers.IO) {
        trackUploadEngine.pushAuthorized()
    }
    trace.stop()
    val trackDownloadEngine: TrackDownloadEngine = worker.trackDownloadEngine
    // Non-short-circuit so the download sync runs even when the upload failed.
    return uploaded and trackDownloadEngine.sync()
}

// Polls the user status every 1.5 s until a Plus purchase shows up.
private suspend fun checkPlusPurchase(model: RevenueCatPaywallViewModel, restart: Boolean): Boolean {
    // On restart, promotions that match the resolved paywall's assignment id are suppressed first.
    // Nothing is suppressed when the paywall or its id is null.
    if (restart) {
        val resolvedPaywall = model.resolvedPaywall
        if (resolvedPaywall != null) {
            val assignmentId = resolvedPaywall.assignmentId
            if (assignmentId != null) {
                val promotionManager = model.promotionManager
                promotionManager.suppressMatching(assignmentId)
            }
        }
    }
    model.refreshUserStatus.invoke()
    var data: UserStatusData? = model.userStatusRepository.statusData.first()
    // The loop ends only when a non-null status holds a Plus purchase, so without one this
    // suspends until the coroutine is cancelled. The Boolean result is therefore always true.
    while (true) {
        if (data != null && hasPlusPurchase(data.status)) {
            val premiumRepository: UcappPremiumRepository = model.premiumRepository
            premiumRepository.check(true)
            break
        }
        delay(1500.milliseconds)
        model.refreshUserStatus.invoke()
        data = model.userStatusRepository.statusData.first()
    }
    return true
}

private suspend fun collectTeam(model: TeamViewModel, restart: Boolean) {
    val teamRepository: TeamRepository = model.teamRepository
    // Leading null values are skipped until the first team arrives. After that, every value
    // reaches handleTeam, later nulls included, and collect suspends until the flow completes.
    teamRepository.createFlow(restart)
        .dropWhile { it == null }
        .collect { model.handleTeam(it) }
}
