/*
 * Returns the host activity's default view-model factory when invoked, so it may only run while
 * the fragment is attached.
 */
package com.cyrolix.bikeapp.ui.user.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class SecondActivityViewModelFactorySupplier(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
