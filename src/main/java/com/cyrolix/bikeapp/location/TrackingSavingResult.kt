package com.cyrolix.bikeapp.location

// Outcomes of saving a finished tracking (dbtasks/RecordSaver.saveTrackByIdAsync), awaited through
// TrackingSaving.result.

/** The record was kept: post-trip data written and the upload started. */
object TrackingSavingSuccess

/** The record had fewer drawable points than a ride needs: its points were deleted, nothing kept. */
object TrackingSavingTooShort

/** Saving threw; the cause is logged where it is caught. */
class TrackingSavingFailed
