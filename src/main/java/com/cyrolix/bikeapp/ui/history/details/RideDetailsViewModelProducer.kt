/*
 * Supplies objects derived from an owner to view model delegates. Each instance is bound to one
 * classId, and each invoke returns either the fragment or the hosting activity's store, creation
 * extras or factory.
 */
package com.cyrolix.bikeapp.ui.history.details

// classId selects which owner-derived value this producer supplies to the view model delegates.
class RideDetailsViewModelProducer(
    private val fragment: RideDetailsFragment,
    private val classId: Int,
): Function0<Any> {
    override fun invoke(): Any {
        // Any classId outside 0 to 6 falls to the else branch and gets creation extras. Every
        // branch except 0 calls requireActivity, so it throws when the fragment is not attached to
        // an activity.
        return when (classId) {
            0 -> fragment
            1 -> fragment.requireActivity().viewModelStore
            2 -> fragment.requireActivity().defaultViewModelCreationExtras
            3 -> fragment.requireActivity().defaultViewModelProviderFactory
            4 -> fragment.requireActivity().viewModelStore
            5 -> fragment.requireActivity().defaultViewModelCreationExtras
            6 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
