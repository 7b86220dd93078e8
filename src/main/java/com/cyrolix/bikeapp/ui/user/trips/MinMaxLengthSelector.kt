/*
 * Returns minLength and maxLength of a FilterInput as one pair, either of which may be null.
 */
package com.cyrolix.bikeapp.ui.user.trips

import androidx.arch.core.util.Function

class MinMaxLengthSelector :
    Function<TripsViewModel.FilterInput, Pair<Int?, Int?>> {
    override fun apply(input: TripsViewModel.FilterInput) =
        input.minLength to input.maxLength
}
