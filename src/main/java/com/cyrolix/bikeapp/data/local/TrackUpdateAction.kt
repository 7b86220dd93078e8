/*
 * Wraps a suspending write of a full record: kind 0 updates it, and any other kind inserts it.
 */
package com.cyrolix.bikeapp.data.local

import com.cyrolix.bikeapp.pojos.FullRecord

class TrackUpdateAction(private val trackDao: TrackDao_Impl, private val record: FullRecord, private val kind: Byte) {
    suspend operator fun invoke(): Any? {
        return when (kind.toInt()) {
            0 -> trackDao.update(record)

            else -> trackDao.insert(record)
        }
    }
}
