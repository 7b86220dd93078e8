/*
 * Sends dialog button clicks to one of three owners. Each constructor stores its owner together
 * with an integer tag, and onClick switches on that tag to cast the owner back and run that
 * owner's action. Tag and owner type are paired only in the constructors, so each cast in onClick
 * matches its branch.
 */
package com.cyrolix.bikeapp.ui.history

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.setGone
import com.cyrolix.bikeapp.ui.ride.NavigationSettingsDialog
import com.cyrolix.bikeapp.ui.user.SmartFeedbackDialogs

class DialogClickListener : DialogInterface.OnClickListener {
    private val classId: Int
    private val owner: Any

    constructor(fragment: RidesFragment) {
        this.classId = 0
        this.owner = fragment
    }

    constructor(dialog: NavigationSettingsDialog) {
        this.classId = 1
        this.owner = dialog
    }

    constructor(dialogs: SmartFeedbackDialogs) {
        this.classId = 2
        this.owner = dialogs
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (this.classId){
            0 -> {
                (this.owner as RidesFragment).apply {
                    // Records the current time under GPX_IMPORT_POSTPONED_MS, then hides the
                    // import view through the fragment's binding, so the fragment's view must
                    // still exist at that point.
                    uxRepository.preferences.preferences.edit()
                        .putLong("GPX_IMPORT_POSTPONED_MS", System.currentTimeMillis())
                        .apply()
                    binding.gpxImport.setGone()
                }
            }
            1 -> {
                (this.owner as NavigationSettingsDialog).apply {
                    // Opens the system screen where notification listener access is granted.
                    startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
                }
            }
            else -> {
                (this.owner as SmartFeedbackDialogs).apply {
                    // Closes the clicked dialog first, then shows a follow-up message dialog built
                    // from the owner's context.
                    dialog.dismiss()
                    MaterialAlertDialogBuilder(context)
                        .setMessage(R.string.smart_feedback_contact_us_positive_message)
                        .show()
                }
            }
        }
    }
}
