package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.cyrolix.bikeapp.R

class PlannedRidePrivacyPopupFragment : SelectorPopupFragment<Boolean>() {

    val isPublic: Boolean
        get() = requireArguments().getBoolean(IS_PUBLIC)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.tvLink as TextView).setText(R.string.schedule_trip_privacy)
        // Item values are always false or true, so the !! cannot fail; dismissAllowingStateLoss
        // avoids an exception after state is saved. The choice goes through the fragment manager,
        // so a popup re-created by the framework (rotation, process restore) still reaches the
        // editor's listener.
        listener = {
            setFragmentResult(REQUEST_KEY, bundleOf(IS_PUBLIC to it!!))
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

    companion object {
        const val REQUEST_KEY = "planned-ride-privacy-request-key"
        const val IS_PUBLIC = "isPublic"

        fun newInstance(isPublic: Boolean) =
            PlannedRidePrivacyPopupFragment().apply { arguments = bundleOf(IS_PUBLIC to isPublic) }
    }
}
