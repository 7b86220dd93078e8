/*
 * Supplies the host activity's default view-model factory on demand; calling it before the
 * fragment is attached throws, because requireActivity does.
 */
package com.cyrolix.bikeapp.ui.user.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactorySupplier(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
