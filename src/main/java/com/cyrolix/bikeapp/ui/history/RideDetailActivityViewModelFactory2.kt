/*
 * Supplies the host activity's default ViewModelProvider.Factory, which pairs with an
 * activity-scoped store to build shared view models.
 */
package com.cyrolix.bikeapp.ui.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class RideDetailActivityViewModelFactory2(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
