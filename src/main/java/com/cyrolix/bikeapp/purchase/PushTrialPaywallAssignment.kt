/*
 * Carries a push trial's source surface, status id, offering id and end instant through a Parcel,
 * with @TypeParceler sending the statusUntil Instant through InstantParceler.
 */
package com.cyrolix.bikeapp.purchase

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import kotlin.time.Instant

@Parcelize
@TypeParceler<Instant, InstantParceler>
data class PushTrialPaywallAssignment(val sourceSurface: String, val statusId: String, val offeringId: String, val statusUntil: Instant) : Parcelable

/** Parcels an [Instant] as its epoch milliseconds. */
internal object InstantParceler : Parceler<Instant> {
    /**
     * Reads back the one long that write stores, so the two must stay in step; anything finer than
     * a millisecond is lost in the round trip.
     */
    override fun create(parcel: Parcel): Instant = Instant.fromEpochMilliseconds(parcel.readLong())

    override fun Instant.write(parcel: Parcel, flags: Int) {
        parcel.writeLong(toEpochMilliseconds())
    }
}
