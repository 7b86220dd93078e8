/*
 * Handles a dialog button press by launching the `RideDetailsFragment$blockUser$1` coroutine for
 * the stored userId. classId picks the scope and the byte handed to that coroutine: 0 uses the
 * fragment's lifecycle scope with 0, and any other value uses the view lifecycle's scope with 2.
 */
package com.cyrolix.bikeapp.ui.history.details

import android.content.DialogInterface
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Dialog button handler; classId selects the lifecycle scope and the coroutine that handles the user.
class RideDetailsFragmentLambda18(
    @JvmField val rideDetailsFragment: RideDetailsFragment,
    @JvmField val userId: String,
    @JvmField val classId: Byte,
) : DialogInterface.OnClickListener {

    /**
     * Neither the dialog nor the pressed button index is read; only the fields set at construction
     * decide what runs.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (classId.toInt()) {
            0 -> {
                rideDetailsFragment.lifecycle.coroutineScope.launch(
                    block = `RideDetailsFragment$blockUser$1`(rideDetailsFragment, userId, null, 0.toByte())
                        as suspend CoroutineScope.() -> Unit
                )
            }
            else -> {
                // The view lifecycle scope cancels the coroutine when the fragment's view is
                // destroyed, which can happen before the fragment itself is.
                val viewLifecycleOwner = rideDetailsFragment.viewLifecycleOwner
                viewLifecycleOwner.lifecycle.coroutineScope.launch(
                    block = `RideDetailsFragment$blockUser$1`(rideDetailsFragment, userId, null, 2.toByte())
                        as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }
}
