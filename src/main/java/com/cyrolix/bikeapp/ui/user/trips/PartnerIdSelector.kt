/*
 * Picks partnerId out of a FilterInput and returns it unchanged, null included.
 */
package com.cyrolix.bikeapp.ui.user.trips

import androidx.arch.core.util.Function

class PartnerIdSelector : Function<TripsViewModel.FilterInput, String?> {
    override fun apply(input: TripsViewModel.FilterInput) =
        input.partnerId
}
