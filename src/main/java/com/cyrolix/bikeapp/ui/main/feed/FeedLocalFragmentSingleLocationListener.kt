/*
 * Resumes a waiting coroutine with the location delivered by a one-shot success callback. A
 * non-null fix becomes a SimpleLocation and is saved as the last location. A null result falls
 * back to the stored last location instead.
 */
package com.cyrolix.bikeapp.ui.main.feed

import android.location.Location

import com.google.android.gms.tasks.OnSuccessListener
import com.cyrolix.bikeapp.core.data.model.BaseLocation
import com.cyrolix.bikeapp.core.data.model.SimpleLocation

import kotlinx.coroutines.CancellableContinuation

class FeedLocalFragmentSingleLocationListener(
    private val fragment: FeedLocalFragment,
    private val cont: CancellableContinuation<BaseLocation?>
) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        val baseLocation = (result as Location?)?.let { loc ->
            SimpleLocation(loc.latitude, loc.longitude).also { fragment.locationPreferences.setLastLocation(it) }
        } ?: fragment.locationPreferences.lastLocation
        cont.resumeIfActive(baseLocation)
    }
}
