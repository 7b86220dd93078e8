package com.cyrolix.bikeapp.ui.history.details

import com.cyrolix.bikeapp.di.module.router.ViewModelFactory

class RideDetailsFactoryProducer(
    val fragment: RideDetailsFragment,
    // Selects which of the merged producers this instance stands for
    val action: Int,
) : () -> ViewModelFactory {

    override fun invoke(): ViewModelFactory {
        // Every action value returns the same fragment factory, so any value is accepted.
        return when (action) {
            0 -> fragment.factory
            1 -> fragment.factory
            else -> fragment.factory
        }
    }
}
