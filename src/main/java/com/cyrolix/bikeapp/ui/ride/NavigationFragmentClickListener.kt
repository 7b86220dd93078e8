/*
 * Handles clicks for the ride screen, with classId picking one of four actions: dismissing the
 * power saving panel, selecting the rider's current position as a place, turning on map following,
 * or enabling the battery saver. The dismiss action reads the fragment's binding with !!, so it
 * throws once the view is gone.
 */
package com.cyrolix.bikeapp.ui.ride

import android.view.View
import androidx.lifecycle.viewModelScope
import coil3.util.IntPair
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import kotlinx.coroutines.launch

class NavigationFragmentClickListener(private val fragment: NavigationFragment, private val classId: Byte) :
    View.OnClickListener {
    override fun onClick(it: View) {
        when (classId.toInt()) {
            0 -> {
                AnswersUtils.logEvent(GeneratedAnalyticsEvent("PowerSavingIsActiveDismissed"))
                this.fragment._binding!!.powerSavingPanel.root.visibility = View.GONE
                // Recorded in the view model so onStart does not offer the panel again.
                this.fragment.navigationViewModel.isPowerSavingModeDialogDismissed = true
            }

            1 -> {
                val currentUserPosition = this.fragment.navigationViewModel.currentUserPosition
                // Without a known position the click does nothing; otherwise the position becomes
                // the selected place with selected state 3.
                if (currentUserPosition != null) {
                    this.fragment.selectedPlaceViewModel.setSelectedPlace(IntPair.toRouteTarget(currentUserPosition))
                    this.fragment.selectedPlaceViewModel.setSelectedState(3)
                }
            }

            2 -> {
                AnswersUtils.logEvent(GeneratedAnalyticsEvent("FollowMyLocationClick"))
                this.fragment.navigationViewModel.isFollowing.value = true
            }

            else -> {
                val batterySaverViewModel = this.fragment.batterySaverViewModel
                // Any classId other than 0, 1 or 2 lands here; enableSaver runs in the view
                // model's scope, so it is not cancelled with the view.
                batterySaverViewModel.viewModelScope.launch {
                    batterySaverViewModel.enableSaver()
                }
            }
        }
    }
}
