/*
 * Supplies the host activity's ViewModelStore when invoked, scoping view models to the activity
 * rather than the fragment.
 */
package com.cyrolix.bikeapp.ui.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class RideDetailActivityViewModelStore3(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
