package com.cyrolix.bikeapp.cyclenow

import android.view.View
import com.cyrolix.bikeapp.ui.plus.PlusActivatedDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.math.max
import kotlin.time.Duration.Companion.hours

private suspend fun BadgeRepository.refreshBadges(userId: String) {
    // Skip the download if badges were updated within the last hour and after the last invalidation
    val updatedSince = max(System.currentTimeMillis() - 1.hours.inWholeMilliseconds, invalidatedTimestamp)
    val updatedCount = badgeDao.countBadgesUpdatedSince(userId, updatedSince)
    // A null count from the DAO is treated as zero, so the download still runs.
    if ((updatedCount ?: 0L) > 0L) {
        return
    }

    val downloadedBadges = downloadBadges(userId)
    if (downloadedBadges.isEmpty()) {
        return
    }
    val cachedBadges = badgeDao.getBadgeEntities(userId)

    // Merging with the cached entities happens before the clear below, because clearing first
    // would leave nothing to merge against.
    val badges = downloadedBadges.markUpdated(cachedBadges)
    // Clearing before inserting drops any cached badge that is no longer in the download.
    badgeDao.clearBadges(userId)
    badgeDao.insertBadges(badges)
}

// Closes the dialog after a successful login; without a listener the dialog is closed right away.
internal suspend fun PlusActivatedDialog.handleLoginClick(view: View) {
    val listener = listener
    if (listener == null) {
        Timber.e("PlusActivatedListener not initialized")
        dismissAllowingStateLoss()
        return
    }

    if (listener.onLoginClick(view)) {
        dismissAllowingStateLoss()
        return
    }

    // The failure message is shown on the main thread, as the caller may be on another dispatcher.
    withContext(Dispatchers.Main) {
        showLoginFailed()
    }
}
