/*
 * Handles a click in one of three ways chosen by classId: 0 navigates up, 1 sends the text typed
 * in the ride's social section as a comment, and any other value opens the similar rides screen
 * for this ride. Each branch reads its state from the fragment when the click happens, not when
 * the listener is built.
 */
package com.cyrolix.bikeapp.ui.history.details

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.ItemImageBinding
import kotlinx.coroutines.launch

// Click handler; classId selects between navigating up, sending a comment and opening similar rides.
class RideDetailsFragmentLambda3(
    @JvmField val rideDetailsFragment: RideDetailsFragment,
    @JvmField val classId: Byte,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (classId.toInt()) {
            0 -> {
                rideDetailsFragment.findNavController().navigateUp()
            }
            1 -> {
                val itemImageBinding =
                    rideDetailsFragment.rideDetailsAdapter.socialViewHolder.binding.placeNameText as ItemImageBinding
                val text = (itemImageBinding.ivImage as EditText).text
                // A null or empty text sends nothing and leaves the button enabled; otherwise the
                // button is disabled before the send is launched, so further taps are ignored
                // while it runs.
                if (!text.isNullOrEmpty()) {
                    (itemImageBinding.rootView as ImageButton).setEnabled(false)
                    val viewLifecycleOwner = rideDetailsFragment.viewLifecycleOwner
                    // The send runs in the view's lifecycle scope, so it is cancelled if the view
                    // is destroyed first.
                    viewLifecycleOwner.lifecycle.coroutineScope.launch {
                        rideDetailsFragment.sendComment(text, itemImageBinding)
                    }
                }
            }
            else -> {
                val findNavController = rideDetailsFragment.findNavController()
                val headerId = rideDetailsFragment.args.headerId
                val bundle = Bundle()
                // The target destination receives the header id under the key "rideHeaderId"; the
                // null NavOptions means default navigation.
                bundle.putLong("rideHeaderId", headerId)
                findNavController.navigate(R.id.action_similarRidesFragment, bundle, null)
            }
        }
    }
}
