/*
 * Routes a view click to one of three behaviours chosen by action: going up in navigation,
 * submitting the comment text typed in the social section, or opening the similar-rides screen for
 * the current ride header. Every branch reads from the fragment, whether its nav controller, its
 * adapter's social view holder or its args, so a click must only arrive while the fragment is
 * attached and has a view.
 */
package com.cyrolix.bikeapp.ui.history.details

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton

import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.FragmentHomeBinding
import com.cyrolix.bikeapp.ui.main.MainActivityOnCreateTask

import kotlinx.coroutines.launch

class RideDetailsClickListener(
    val fragment: RideDetailsFragment,
    // Selects which of the merged click handlers runs
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any action other than 0 or 1, for example 2 or -1, falls through to the similar-rides
        // branch.
        when (action) {
            0 -> fragment.findNavController().navigateUp()
            1 -> {
                // Comment input row of the social section
                val placeNameText =
                    fragment.rideDetailsAdapter.socialViewHolder.binding.placeNameText as FragmentHomeBinding
                val text = (placeNameText.bottomNavigation as EditText).text
                // Null or empty text launches nothing and leaves the send button enabled.
                if (!text.isNullOrEmpty()) {
                    (placeNameText.actionFabAnimation as ImageButton).isEnabled = false
                    // The button is disabled before the coroutine starts, so a second tap cannot
                    // queue another submission. The scope belongs to the view lifecycle, so the
                    // task is cancelled when the view is destroyed.
                    fragment.viewLifecycleOwner.lifecycle.coroutineScope.launch(
                        block = MainActivityOnCreateTask(fragment, text, placeNameText, null, 2)
                    )
                }
            }
            else -> {
                val controller = fragment.findNavController()
                val headerId = fragment.args.headerId
                val bundle = Bundle()
                // The ride header id from the fragment's navigation args is passed under the key
                // rideHeaderId.
                bundle.putLong("rideHeaderId", headerId)
                controller.navigate(R.id.action_similarRidesFragment, bundle, null)
            }
        }
    }
}
