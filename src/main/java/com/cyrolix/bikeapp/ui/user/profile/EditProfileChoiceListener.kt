/*
 * Updates the profile screen after a choice in one of two dialogs. Kind 0 serves the OK button of
 * the reasons dialog, and any other kind serves a row of the notification-level dialog; both
 * branches refresh text in the fragment's binding from profileData and then dismiss the dialog.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.content.DialogInterface
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.pojos.NotificationLevel

class EditProfileChoiceListener(
    private val fragment: EditProfileFragment,
    private val kind: Byte,
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            // The ticked reasons are already in profileData through the dialog's per-row callback,
            // so OK only rebuilds the comma-joined row text from them.
            0.toByte() -> {
                val reasonToText = EditProfileValueFormatter(fragment, 1)
                fragment.binding.apply {
                    reasonsChosen.text =
                        fragment.profileData.reasonsToCycle.joinToString { reasonToText(it) as CharSequence }
                }
                di.dismiss()
            }
            else -> {
                // i is the clicked row, and rows come from pref_notification_level_titles, so that
                // array must follow NotificationLevel.entries order: row 1 becomes entries[1], and
                // its ordinal picks the same title back.
                fragment.profileData.notificationLevel = NotificationLevel.entries[i]
                fragment.binding.notificationLevelIcon.setImageResource(
                    when (fragment.profileData.notificationLevel) {
                        NotificationLevel.ALL -> R.drawable.bell_plus_40
                        NotificationLevel.IMPORTANT -> R.drawable.bell_40
                        else -> R.drawable.bell_off_40
                    },
                )

                fragment.binding.notificationLevelChosen.text =
                    fragment.resources.getStringArray(R.array.pref_notification_level_titles)[fragment.profileData.notificationLevel.ordinal]
                di.dismiss()
            }
        }
    }
}
