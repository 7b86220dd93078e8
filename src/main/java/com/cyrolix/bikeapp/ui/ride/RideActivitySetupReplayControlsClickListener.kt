/*
 * Supplies click handlers for the replay controls of a mocking session and for expanding the
 * vehicle type selector. The classId and flag are fixed at construction. The private constructor
 * is reached only through the two public ones, each of which pairs a target type with a classId.
 */
package com.cyrolix.bikeapp.ui.ride

import android.view.View

import com.cyrolix.bikeapp.location.mocking.MockingSession
import com.cyrolix.bikeapp.ui.user.vehicle.VehicleTypeSelectorFragment

class RideActivitySetupReplayControlsClickListener private constructor(private val target: Any, private val flag: Boolean, private val classId: Byte) :
    View.OnClickListener {

    constructor(flag: Boolean, session: MockingSession) : this(session, flag, 0)

    constructor(fragment: VehicleTypeSelectorFragment, flag: Boolean, classId: Byte) :
        this(fragment as Any, flag, classId)

    override fun onClick(view: View) {
        when (classId.toInt()) {
            0 -> {
                val session = target as MockingSession
                // When flag is true, the click stops playback: the provider's job is cancelled and
                // runningMutable is set to false.
                if (flag) {
                    val locationProvider = session.locationProvider
                    locationProvider.job?.cancel(null)
                    locationProvider.runningMutable.value = false
                } else {
                    val recordedLocationsProvider = session.locationProvider
                    // When flag is false, playback restarts one step past the current index, e.g.
                    // index 4 restarts from 5.
                    recordedLocationsProvider.startFrom(
                        (recordedLocationsProvider.currentIndexMutable.value as Number).toInt() + 1)
                }
            }

            // Sets isExpanded to the inverse of flag, so a listener built with true collapses the
            // selector and one built with false expands it; classId 1 and all other values behave
            // the same.
            1 -> (target as VehicleTypeSelectorFragment).selectorViewModel.isExpanded
                .value = !flag

            else -> (target as VehicleTypeSelectorFragment).selectorViewModel.isExpanded
                .value = !flag
        }
    }
}
