/*
 * Handles the buttons of several profile dialogs, with classId choosing the action: request the
 * notification permission, sign out through LogoutActivity, open the account-required flow, or
 * replace the dialog with a delete-profile confirmation.
 */
package com.cyrolix.bikeapp.ui.user

import android.app.Activity
import android.content.DialogInterface
import com.cyrolix.bikeapp.ui.user.profile.DeleteProfileFragmentDialog

class ProfileFragmentLambda27(val fragment: ProfileFragment, val classId: Byte) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (classId.toInt()) {
            0 -> {
                // The launcher must already be registered by the fragment. Launching it after the
                // fragment is created would fail.
                fragment.notificationLauncher.launch("android.permission.POST_NOTIFICATIONS")
                // The dialog is non-null assertion-checked here, so a null dialog throws
                // NullPointerException after the launch.
                dialog!!.dismiss()
                return
            }
            1 -> {
                // Branches 1 and 2 behave the same way. The host activity is finished after
                // starting LogoutActivity, so Back cannot return to the signed-in screen.
                fragment.startActivity(
                    LogoutActivity.buildIntent(fragment.requireContext())
                )
                val activity: Activity? = fragment.activity
                if (activity != null) {
                    activity.finish()
                }
                return
            }
            2 -> {
                fragment.startActivity(
                    LogoutActivity.buildIntent(fragment.requireContext())
                )
                val activity: Activity? = fragment.activity
                if (activity != null) {
                    activity.finish()
                }
                return
            }
            3 -> {
                fragment.openAccountRequired()
                return
            }
            else -> {
                // The current dialog is closed before the delete confirmation opens, so the two
                // are never shown together.
                dialog!!.dismiss()
                // Its confirmation reaches ProfileFragment's listener for its REQUEST_KEY. The class
                // name is used as the fragment tag, which lets the fragment manager find this dialog
                // later.
                DeleteProfileFragmentDialog().show(fragment.parentFragmentManager, DeleteProfileFragmentDialog::class.java.name)
                return
            }
        }
    }
}
