/*
 * Copies a FilterInput with partnerId set to the given value, so passing null clears it.
 */
package com.cyrolix.bikeapp.ui.user.trips

class SetPartnerTransform(private val value: String?) :
    (TripsViewModel.FilterInput) -> TripsViewModel.FilterInput {
    override fun invoke(input: TripsViewModel.FilterInput): TripsViewModel.FilterInput {
        return input.copy(partnerId = value)
    }
}
