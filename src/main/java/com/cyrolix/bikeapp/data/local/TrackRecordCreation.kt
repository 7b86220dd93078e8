/*
 * Holds one header id and, when invoked, suspends on the DAO's track record creation for it.
 */
package com.cyrolix.bikeapp.data.local

class TrackRecordCreation(private val impl: TrackDao_Impl, private val headerId: Long) {
    suspend operator fun invoke() = this.impl.createTrackRecord(this.headerId)
}
