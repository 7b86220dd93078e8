/*
 * Picks the bikeType field out of a FilterInput and returns it unchanged, null included.
 */
package com.cyrolix.bikeapp.ui.user.trips

import androidx.arch.core.util.Function
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport

class BikeTypeSelector : Function<TripsViewModel.FilterInput, ModeOfTransport?> {
    override fun apply(input: TripsViewModel.FilterInput) =
        input.bikeType
}
