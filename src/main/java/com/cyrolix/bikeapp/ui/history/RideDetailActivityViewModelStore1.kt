/*
 * Lazily supplies the host activity's ViewModelStore; requireActivity throws if the fragment is
 * not attached.
 */
package com.cyrolix.bikeapp.ui.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class RideDetailActivityViewModelStore1(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
