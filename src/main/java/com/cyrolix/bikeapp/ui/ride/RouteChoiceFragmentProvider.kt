/*
 * Returns the wrapped fragment unchanged every time the function is invoked.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.fragment.app.Fragment

private class RouteChoiceFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
