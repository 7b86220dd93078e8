/*
 * Sealed serializable base for route targets that can be put in a Parcel.
 */
package com.cyrolix.bikeapp.pojos

import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
sealed interface RouteTarget : Parcelable {
    /**
     * A null value means the target has no database id.
     */
    val dbId: Long?
}
