/*
 * Returns, from the activity hosting the TripFilter fragment, its view model store for selector 0
 * and its default view model creation extras for any other selector.
 */
package com.cyrolix.bikeapp.ui.user.trips

import androidx.fragment.app.Fragment

class TripFilterActivityViewModelsDefault(val tripFilter: TripFilter, val selector: Byte) : () -> Any {

    override fun invoke(): Any {
        val fragment: Fragment = tripFilter
        return when (selector.toInt()) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
