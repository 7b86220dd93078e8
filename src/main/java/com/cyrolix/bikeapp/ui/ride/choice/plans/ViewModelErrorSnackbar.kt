package com.cyrolix.bikeapp.ui.ride.choice.plans

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Resource

/** Tells the user that a view model's request failed: offline, or a general error. */
fun showViewModelErrorSnackbar(view: View, code: Resource.ErrorCode) {
    val text = if (code == Resource.ErrorCode.NO_NETWORK) R.string.error_no_network else R.string.error_general
    Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show()
}
