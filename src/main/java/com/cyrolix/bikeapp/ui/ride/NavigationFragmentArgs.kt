/*
 * Converts a ride fragment's navigation arguments to and from a Bundle, keyed by the property
 * names. toBundle and fromBundle mirror each other, and a missing key falls back to the
 * constructor default. An empty bundle therefore yields null metadata and a headerIdToReplay of
 * -1.
 */
package com.cyrolix.bikeapp.ui.ride

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrolix.bikeapp.pojos.NavigationMetadata
import java.io.Serializable

data class NavigationFragmentArgs(
    @JvmField val navigationMetadata: NavigationMetadata? = null,
    @JvmField val headerIdToReplay: Long = -1
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // The storage method is chosen at runtime by whether NavigationMetadata implements
        // Parcelable or Serializable; if it implements neither, the key is left out.
        if (Parcelable::class.java.isAssignableFrom(NavigationMetadata::class.java)) {
            result.putParcelable("navigationMetadata", this.navigationMetadata)
        } else if (Serializable::class.java.isAssignableFrom(NavigationMetadata::class.java)) {
            result.putSerializable("navigationMetadata", this.navigationMetadata as Serializable?)
        }
        result.putLong("headerIdToReplay", this.headerIdToReplay)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NavigationFragmentArgs {
            // Setting the class loader lets the bundle unparcel NavigationMetadata before it is
            // read.
            bundle.classLoader = NavigationFragmentArgs::class.java.classLoader
            var _navigationMetadata: NavigationMetadata? =
                null
            var _headerIdToReplay = -1L
            if (bundle.containsKey("navigationMetadata")) {
                if (!Parcelable::class.java.isAssignableFrom(NavigationMetadata::class.java) && !Serializable::class.java.isAssignableFrom(
                        NavigationMetadata::class.java
                    )
                ) {
                    throw UnsupportedOperationException(NavigationMetadata::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A stored null stays null; the cast fails only if the stored value is of another
                // type.
                _navigationMetadata =
                    bundle["navigationMetadata"] as NavigationMetadata?
            }
            if (bundle.containsKey("headerIdToReplay")) {
                _headerIdToReplay = bundle.getLong("headerIdToReplay")
            }

            return NavigationFragmentArgs(_navigationMetadata, _headerIdToReplay)
        }
    }
}
