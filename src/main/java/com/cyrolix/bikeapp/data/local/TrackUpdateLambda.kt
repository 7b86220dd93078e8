package com.cyrolix.bikeapp.data.local

import com.cyrolix.bikeapp.pojos.FullRecord

class TrackUpdateLambda(private val trackDao: TrackDao_Impl, private val record: FullRecord, private val classId: Int) {
    // Runs TrackDao's own update or insert implementation, not the override in TrackDao_Impl.
    suspend operator fun invoke(): Any? = when (classId) {
        0 -> {
            TrackDao.`update$suspendImpl`(trackDao, record)
            Unit
        }
        else -> TrackDao.`insert$suspendImpl`(trackDao, record)
    }
}
