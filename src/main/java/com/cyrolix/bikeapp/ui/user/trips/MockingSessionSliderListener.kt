/*
 * Whenever the user drags the slider, moves the mocking session's location provider to the slider
 * position as a whole number. Value changes set from code are ignored.
 */
package com.cyrolix.bikeapp.ui.user.trips

import com.google.android.material.slider.Slider
import com.cyrolix.bikeapp.location.mocking.MockingSession

class MockingSessionSliderListener(private val session: MockingSession) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) {
            session.locationProvider.startFrom(value.toInt())
        }
    }
}
