/*
 * Handles the buttons of the app-link association dialog, chosen by classId. 0 sends the user to
 * the system screen that controls which links the app opens by default. Any other value stores -1
 * as the association countdown in UX preferences.
 */
package com.cyrolix.bikeapp.ui.main

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import timber.log.Timber

class MainActivityDialogClickListener(
    private val activity: MainActivity,
    private val classId: Byte
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (classId.toInt()) {
            0 -> {
                // The open-by-default settings action exists from API 31. Older devices only log a
                // warning.
                if (Build.VERSION.SDK_INT >= 31) {
                    // Samsung devices are sent to a different settings action that carries no
                    // package uri.
                    val intent = if (Build.MANUFACTURER.equals("samsung", ignoreCase = true)) {
                        Intent("android.settings.MANAGE_DOMAIN_URLS")
                    } else {
                        Intent(
                            "android.settings.APP_OPEN_BY_DEFAULT_SETTINGS",
                            Uri.parse("package:${activity.packageName}")
                        )
                    }
                    // startActivity throws when no activity handles the action, so the exception
                    // is logged and the dialog click does not crash the app.
                    try {
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                } else {
                    Timber.w("requestAppLinkAssociation called on too old SDK level.")
                }
            }
            else -> { activity.uxRepository.preferences.setAppLinksAssociationCountdown(-1) }
        }
    }
}
