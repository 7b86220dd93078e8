/*
 * Stores each window focus change on the fragment before asking it to recompute presentation
 * availability, so that recompute sees the new flag.
 */
package com.cyrolix.bikeapp.ui.ride

import android.view.ViewTreeObserver

class RouteChoiceFragmentWindowFocusListener(
    val fragment: RouteChoiceFragment,
) : ViewTreeObserver.OnWindowFocusChangeListener {

    override fun onWindowFocusChanged(presentationWindowFocused: Boolean) {
        fragment.presentationWindowFocused = presentationWindowFocused
        fragment.updatePresentationAvailability()
    }
}
