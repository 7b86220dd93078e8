package com.cyrolix.bikeapp.ui.places

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.ParcelableInt
import com.cyrolix.bikeapp.persistence.model.Place

/** The list of all places' way to the place map (action actionOpenMap of allPlacesFragment). */
class AllPlacesFragmentDirections private constructor() {
    companion object {
        /**
         * The place map opens on [place] (its route target is the map's initialLocation); the map's
         * pick goes to the planner slot the list was opened for, if any.
         */
        fun actionOpenMap(place: Place, plannerSlotId: ParcelableInt?): NavDirections =
            Action(R.id.actionOpenMap, bundleOf("initialLocation" to place.toRouteTarget(), "plannerSlotId" to plannerSlotId))
    }

    private class Action(override val actionId: Int, override val arguments: Bundle) : NavDirections
}
