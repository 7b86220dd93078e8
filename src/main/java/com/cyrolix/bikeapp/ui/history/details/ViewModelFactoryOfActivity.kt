/*
 * Returns the host activity's default view model factory, read through requireActivity each time
 * it is invoked.
 */
package com.cyrolix.bikeapp.ui.history.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryOfActivity(val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
