/*
 * Supplies, by kind, the fragment itself, its activity's ViewModelStore for kinds 1, 3, 5 and 7,
 * or otherwise the activity's default creation extras.
 */
package com.cyrolix.bikeapp.ui.ride

internal class NavigationFragmentViewModelSource(
    private val fragment: NavigationFragment,
    private val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment
            1, 3, 5, 7 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
