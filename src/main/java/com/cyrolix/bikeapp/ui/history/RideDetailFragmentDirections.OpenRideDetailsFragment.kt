/*
 * Describes navigation to the destination with id openRideDetailsFragment, carrying one ride
 * header id that is packed into a fresh Bundle under the key "headerId" each time arguments is
 * read.
 */
package com.cyrolix.bikeapp.ui.history

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyrolix.bikeapp.R

class OpenRideDetailsFragment(
    public val headerId: Long,
) : NavDirections {
    override public val actionId: Int
        get() = R.id.openRideDetailsFragment

    override public val arguments: Bundle
        get() {
            val result = Bundle()
            result.putLong("headerId", this.headerId)
            return result
        }

    /**
     * Equality looks only at headerId, so two directions to the same header compare equal, and
     * hashCode hashes that same field to stay consistent with it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenRideDetailsFragment) return false
        if (this.headerId != other.headerId) return false
        return true
    }

    override fun hashCode(): Int = headerId.hashCode()

    override fun toString(): String = "OpenRideDetailsFragment(headerId=${this.headerId})"
}
