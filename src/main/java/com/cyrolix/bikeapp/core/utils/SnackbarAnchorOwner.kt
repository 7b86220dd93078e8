package com.cyrolix.bikeapp.core.utils

import android.view.View

/** A fragment whose FAB snackbars of its nested fragments anchor to (see Snackbar.applyFragmentAnchor). */
interface SnackbarAnchorOwner {
    val fab: View?
}
