/*
 * Reacts to each navigation status value: it stores the value on the fragment, refreshes the
 * tracking icon, blinks a badge while a ride runs and shows the riding animation. Its writes to
 * ridingStatus and rideBadgeJob are what changeActionButton, actionFabClick and the next emission
 * read.
 */
package com.cyrolix.bikeapp.ui.main

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.location.CurrentTracking
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

class HomeFragmentRidingStatusCollector(private val fragment: HomeFragment) : FlowCollector<CurrentTracking?> {

    override suspend fun emit(value: CurrentTracking?) {
        fragment.ridingStatus = value
        Timber.v("handleRideToolbar %s", value)
        // Changes the icon only on tracking tabs; on other tabs, changeActionButton picks up the
        // tracking icon from ridingStatus when the user returns.
        if (HomeFragment.actionByTab(fragment.currentTab.value) == HomeFragment.Action.TRACKING) {
            (fragment.binding.actionFab as FloatingActionButton).run {
                isEnabled = true
                if (value == null) setImageResource(R.drawable.ic_start_tracking)
                else setImageResource(R.drawable.bike_24)
            }
        }

        val showBadge = value != null

        val badgeDrawable =
            (fragment.binding.bottomNavigation as BottomNavigationView).run {
                // The badge sits on recordTab, which always resolves to some tab.
                getOrCreateBadge(fragment.recordTab.navGraphFragmentId).apply {
                    backgroundColor = fragment.requireContext().getColor(R.color.accentSecondary)
                    isVisible = showBadge
                }
            }
        if (showBadge) {
            // The previous blink job is cancelled first, so repeated non-null values leave one
            // loop running. Each cycle is a fade in and a fade out of about 500 ms in all, and it
            // runs in the fragment's scope rather than the view's.
            fragment.rideBadgeJob?.cancel()
            fragment.rideBadgeJob =
                fragment.lifecycleScope.launch {
                    // Blink the badge until the job is cancelled
                    while (true) {
                        fragment.ridingBadgeAnimate(badgeDrawable, true)
                        fragment.ridingBadgeAnimate(badgeDrawable, false)
                    }
                }
        } else {
            fragment.rideBadgeJob?.cancel()

            // Once no ride runs, the tracking discovery badge may show again if it is due.
            fragment.trackingDiscovery()
        }

        (fragment.binding.actionFabAnimation as LottieAnimationView).visibility =
            if (value != null) View.VISIBLE else View.GONE
    }
}
