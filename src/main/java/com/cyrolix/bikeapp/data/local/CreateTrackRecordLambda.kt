package com.cyrolix.bikeapp.data.local

class CreateTrackRecordLambda(private val trackDao: TrackDao_Impl, private val headerId: Long) {
    // Runs TrackDao's own createTrackRecord implementation, not the override in TrackDao_Impl.
    suspend operator fun invoke(): Any? = TrackDao.`createTrackRecord$suspendImpl`(trackDao, headerId)
}
