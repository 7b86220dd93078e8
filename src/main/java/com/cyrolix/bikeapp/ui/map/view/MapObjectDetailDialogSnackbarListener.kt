/*
 * Shows a colored snackbar on the clicked view with the warning about a public profile while
 * logged in.
 */
package com.cyrolix.bikeapp.ui.map.view

import android.view.View
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.views.ColoredSnackbar

object MapObjectDetailDialogSnackbarListener : View.OnClickListener {
    override fun onClick(it: View) {
        ColoredSnackbar.make(it, R.string.warn_public_profile_logged_in, 0).show()
    }
}
