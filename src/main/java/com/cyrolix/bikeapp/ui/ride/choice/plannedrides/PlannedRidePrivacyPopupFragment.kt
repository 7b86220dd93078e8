package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.cyrolix.bikeapp.R

class PlannedRidePrivacyPopupFragment(
    val isPublic: Boolean,
    val changeListener: (Boolean) -> Unit
) : SelectorPopupFragment<Boolean>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.tvLink as TextView).setText(R.string.schedule_trip_privacy)
        // Item values are always false or true, so the !! cannot fail; dismissAllowingStateLoss
        // avoids an exception after state is saved.
        listener = {
            changeListener(it!!)
            dismissAllowingStateLoss()
        }
        // Exactly one item is selected: private when isPublic is false, public otherwise.
        adapter.submitList(
            listOf(
                SelectorPopupItem(
                    false,
                    R.drawable.ic_lock_24,
                    R.string.schedule_trip_privacy_private,
                    R.string.schedule_trip_privacy_private_description,
                    !isPublic
                ),
                SelectorPopupItem(
                    true,
                    R.drawable.ic_lock_open_24,
                    R.string.schedule_trip_privacy_public,
                    R.string.schedule_trip_privacy_public_description,
                    isPublic
                )
            )
        )
    }
}
