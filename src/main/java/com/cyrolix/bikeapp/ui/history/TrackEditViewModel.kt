/*
 * Holds the editable fields of one recorded track as private mutable state flows, each exposed
 * read-only to the UI. Each DAO call works on the track identified by headerId.
 * latestSimilarFeedback follows the track's fingerprint to similar tracks and returns the newest
 * feedback among them. saveFeedbackUpdate writes a snapshot of all field values back in one
 * update.
 */
package com.cyrolix.bikeapp.ui.history

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.local.TrackFeedbackUpdate
import com.cyrolix.bikeapp.pojos.UserFeedbackType
import com.cyrolix.bikeapp.preferences.UserStatsDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class TrackEditViewModel(
    application: Application,
    private val trackDao: TrackDao,
    private val cycleNowWork: CycleNowWork,
    private val userStatsDataStore: UserStatsDataStore,
    private val applicationScope: CoroutineScope,
) : AndroidViewModel(application) {

    private val isInitialized = MutableStateFlow(false)

    private val _name = MutableStateFlow("")
    val name = _name.asStateFlow()
    private val _description = MutableStateFlow("")
    val description = _description.asStateFlow()
    private val _feedback = MutableStateFlow<UserFeedbackType?>(null)
    val feedback = _feedback.asStateFlow()
    private val _bikeType = MutableStateFlow<ModeOfTransport?>(null)
    val bikeType = _bikeType.asStateFlow()
    private val _images = MutableStateFlow<List<String>>(emptyList())
    val images = _images.asStateFlow()

    /**
     * 0 means no track is set, and latestSimilarFeedback then returns null without querying.
     */
    private var headerId = 0L
    private var headerJob: Job? = null
    private var isChange = false
    private var isWalk = false

    /** Feedback of the most recent track similar to the current one that has feedback set. */
    suspend fun latestSimilarFeedback(): UserFeedbackType? {
        // The id is copied once so the fingerprint lookup and the log line use the same value
        // across suspension points.
        val id = headerId
        if (id == 0L) return null

        // A track with no stored fingerprint returns null before the similar-track query runs.
        val fingerprint = trackDao.queryFingerprint(id) ?: return null
        val similarIds = trackDao.querySimilar(fingerprint)
        Timber.v("headerId %d similar ids %s", id, similarIds)
        return trackDao.queryLatestFeedback(similarIds)?.feedback
    }

    private suspend fun saveFeedbackUpdate() {
        // Field values are read at call time, so null feedback or bike type is written as null.
        trackDao.updateTrackFeedback(
            TrackFeedbackUpdate(
                headerId,
                _name.value,
                _description.value,
                _feedback.value,
                _images.value,
                _bikeType.value,
            ),
        )
    }

    private suspend fun updateUserStats() {
        userStatsDataStore.countPositiveRideRating()
    }
}
