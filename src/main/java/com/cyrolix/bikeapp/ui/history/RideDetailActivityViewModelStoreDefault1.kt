/*
 * Yields the attached activity's ViewModelStore on demand, and throws IllegalStateException if no
 * activity is attached.
 */
package com.cyrolix.bikeapp.ui.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class RideDetailActivityViewModelStoreDefault1(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
