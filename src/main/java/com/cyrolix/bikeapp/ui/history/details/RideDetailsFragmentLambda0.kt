package com.cyrolix.bikeapp.ui.history.details

import com.cyrolix.bikeapp.di.module.router.ViewModelFactory

// Supplies the fragment's view model factory; classId tells which view model asks for it.
class RideDetailsFragmentLambda0(
    @JvmField val rideDetailsFragment: RideDetailsFragment,
    @JvmField val classId: Byte,
) : () -> ViewModelFactory {

    /**
     * Every classId reads the same factory property of the fragment, so each caller gets the
     * fragment's current factory.
     */
    override fun invoke(): ViewModelFactory {
        return when (classId.toInt()) {
            0 -> rideDetailsFragment.factory
            1 -> rideDetailsFragment.factory
            else -> rideDetailsFragment.factory
        }
    }
}
