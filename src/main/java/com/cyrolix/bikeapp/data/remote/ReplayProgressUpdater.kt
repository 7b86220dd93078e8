/*
 * Shows replay progress in the ride screen's toolbar by moving the slider to the current location
 * index and filling the progress text.
 */
package com.cyrolix.bikeapp.data.remote

import android.widget.TextView
import com.google.android.material.slider.Slider
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.TripItemBinding
import com.cyrolix.bikeapp.location.mocking.MockingSession
import com.cyrolix.bikeapp.ui.ride.RideActivity

internal class ReplayProgressUpdater(
    private val activity: RideActivity,
    private val session: MockingSession,
) {
    /**
     * The slider takes the raw index as a float; for index 12 of 200 locations it is set to 12f
     * and the template gets 12 and 200.
     */
    fun update(index: Int) {
        with(activity.binding.fragmentToolbar as TripItemBinding) {
            (tripPhoto as Slider).value = index.toFloat()
            (tripCharacteristic as TextView).text =
                activity.getString(
                    R.string.mocking_location_progress_template,
                    index,
                    session.locationProvider.size,
                )
        }
    }
}
