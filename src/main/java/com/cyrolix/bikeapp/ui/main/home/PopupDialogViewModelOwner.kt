/*
 * Returns the wrapped fragment itself, to serve as its own view model owner.
 */
package com.cyrolix.bikeapp.ui.main.home

import androidx.fragment.app.Fragment

class PopupDialogViewModelOwner(private val fragment: Fragment) : () -> Fragment {

    override operator fun invoke(): Fragment {
        return fragment
    }
}
