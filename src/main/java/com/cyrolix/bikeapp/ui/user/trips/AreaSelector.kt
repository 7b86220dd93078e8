/*
 * Picks the area field out of a FilterInput and returns it unchanged, null included.
 */
package com.cyrolix.bikeapp.ui.user.trips

import androidx.arch.core.util.Function
import com.cyrolix.bikeapp.core.data.model.SimpleLocation

class AreaSelector : Function<TripsViewModel.FilterInput, SimpleLocation?> {
    override fun apply(input: TripsViewModel.FilterInput) =
        input.area
}
