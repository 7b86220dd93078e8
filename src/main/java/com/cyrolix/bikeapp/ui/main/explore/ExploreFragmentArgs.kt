/*
 * Holds the four optional navigation arguments for the explore screen and rebuilds them from a
 * Bundle, with value-style equality, hashing and text form. fromBundle reads each key only when it
 * is present, so a missing key gives null or false and never a Bundle default.
 */
package com.cyrolix.bikeapp.ui.main.explore

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrolix.bikeapp.pojos.PointTarget
import java.io.Serializable

class ExploreFragmentArgs(
    val reportId: String? = null,
    val query: String? = null,
    val openLayers: Boolean = false,
    val selectedPlace: PointTarget? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExploreFragmentArgs {
            // Set before any value is read so that the Bundle can unparcel a PointTarget with this
            // app's class loader.
            bundle.classLoader = ExploreFragmentArgs::class.java.classLoader
            return ExploreFragmentArgs(
                reportId = if (bundle.containsKey("reportId")) bundle.getString("reportId") else null,
                query = if (bundle.containsKey("query")) bundle.getString("query") else null,
                openLayers = if (bundle.containsKey("openLayers")) bundle.getBoolean("openLayers") else false,
                selectedPlace = when {
                    // The type check runs only when the key exists; it throws if PointTarget is
                    // neither Parcelable nor Serializable, because the Bundle could not hold it
                    // otherwise.
                    bundle.containsKey("selectedPlace") -> if (Parcelable::class.java.isAssignableFrom(PointTarget::class.java) || Serializable::class.java.isAssignableFrom(PointTarget::class.java)) {
                        // A key that is present but holds null still gives null, since the cast is
                        // to a nullable type.
                        bundle["selectedPlace"] as PointTarget?
                    } else {
                        throw UnsupportedOperationException(PointTarget::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    else -> null
                }
            )
        }
    }

    /**
     * Compares the same four fields that hashCode mixes, so equal args always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ExploreFragmentArgs) return false
        if (reportId != other.reportId) return false
        if (query != other.query) return false
        if (openLayers != other.openLayers) return false
        if (selectedPlace != other.selectedPlace) return false
        return true
    }

    override fun hashCode(): Int {
        // Nullable hashCode gives 0 for null, so all-default args hash as 31*(31*0+0)+1237 = 1237
        // (false hashes to 1237), then 1237*31+0 = 38347.
        var result = 31 * (31 * reportId.hashCode() + query.hashCode()) + openLayers.hashCode()
        result = result * 31 + selectedPlace.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExploreFragmentArgs(reportId=$reportId, query=$query, openLayers=$openLayers, selectedPlace=$selectedPlace)"
    }
}
