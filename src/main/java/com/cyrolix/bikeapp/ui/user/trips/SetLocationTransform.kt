/*
 * Replaces the area in a FilterInput with the given location converted by toSimpleLocation,
 * keeping every other field through copy.
 */
package com.cyrolix.bikeapp.ui.user.trips

import androidx.core.os.toSimpleLocation
import com.cyrolix.bikeapp.core.data.model.BaseLocation

class SetLocationTransform(private val location: BaseLocation) :
    (TripsViewModel.FilterInput) -> TripsViewModel.FilterInput {
    override fun invoke(input: TripsViewModel.FilterInput): TripsViewModel.FilterInput {
        return input.copy(area = location.toSimpleLocation())
    }
}
