/*
 * Extensions on RidesFragment that start ride syncing and show an account transfer status in the
 * binding's banner views. startSyncs launches the manual and automatic syncs as two coroutines in
 * the given scope, so neither waits for the other. updateTransferBox maps a nullable status onto
 * the box's visibility, background color, message and close button.
 */
package com.cyrolix.bikeapp.ui.history

import android.view.View
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.account.TransferStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun RidesFragment.startSyncs(scope: CoroutineScope) {
    scope.launch {
        startSync(RideSource.MANUAL)
    }
    scope.launch {
        startSync(RideSource.AUTOMATIC)
    }
}

/**
 * The when is an expression over a nullable enum, so adding a Status value stops this from
 * compiling until that value gets a branch.
 */
fun RidesFragment.updateTransferBox(status: TransferStatus.Status?): Any =
    when (status) {
        null -> {
            binding.transferBox.visibility = View.GONE
        }

        TransferStatus.Status.IN_PROGRESS -> {
            binding.transferBox.visibility = View.VISIBLE
            binding.transferBox.setBackgroundResource(R.color.primaryLight)
            binding.transferText.setText(R.string.ride_transfer_status_in_progress)
            binding.transferClose.setVisibility(View.GONE)
        }

        TransferStatus.Status.TRANSFERRED -> {
            binding.transferBox.visibility = View.VISIBLE
            binding.transferBox.setBackgroundResource(R.color.primaryDark)
            binding.transferText.setText(R.string.ride_transfer_status_success)
            binding.transferClose.setVisibility(View.VISIBLE)
            // setOnClickListener replaces any earlier listener, so repeated updates do not stack
            // close handlers; IN_PROGRESS only hides the button and leaves its listener in place.
            binding.transferClose.setOnClickListener { onTransferClose() }
        }

        TransferStatus.Status.FAILED -> {
            binding.transferBox.visibility = View.VISIBLE
            binding.transferBox.setBackgroundResource(R.color.bralafen_sdk_red_fast_dark)
            binding.transferText.setText(R.string.ride_transfer_status_error)
            binding.transferClose.setVisibility(View.VISIBLE)
            binding.transferClose.setOnClickListener { onTransferClose() }
        }
    }
