/*
 * Supplies one of the hosting activity's ViewModel objects to a RideDetailFragment, chosen by
 * classId: the ViewModel store, the default creation extras or the default provider factory.
 */
package com.cyrolix.bikeapp.ui.history

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class RideDetailActivityViewModelsLambda(
    val fragment: RideDetailFragment,
    val classId: Int,
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        val fragment = this.fragment
        // Codes 0, 3 and 5 give the store, only code 2 gives the factory, and 1, 4, 6 and any
        // other code give the creation extras; each branch calls requireActivity, so it throws if
        // the fragment is not attached.
        when (classId) {
            0, 3, 5 -> {
                val owner = fragment.requireActivity()
                return owner.viewModelStore
            }

            1, 4, 6 -> {
                val activity = fragment.requireActivity()
                return activity.defaultViewModelCreationExtras
            }

            2 -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
            else -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
        }
    }
}
