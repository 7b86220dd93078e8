package com.cyrolix.bikeapp.core.utils

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.cyrolix.bikeapp.R
import com.google.android.material.snackbar.Snackbar

/** Tells that a permission was refused, with a way to the app's system settings to grant it. */
fun Fragment.showPermissionDeniedSnackbar(view: View, @StringRes text: Int) {
    val context = requireContext()
    Snackbar.make(view, text, Snackbar.LENGTH_LONG)
        .setAction(R.string.go_to_settings) {
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        }
        .show()
}
