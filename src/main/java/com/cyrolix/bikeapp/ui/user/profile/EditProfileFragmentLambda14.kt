/*
 * Handles a dialog click in one of two modes chosen by classId: 0 shows the chosen reasons in
 * their field, and any other value stores the clicked notification level and updates its icon and
 * label; both modes then dismiss the dialog.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.content.DialogInterface
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.pojos.NotificationLevel

class EditProfileFragmentLambda14(
    private val fragment: EditProfileFragment,
    private val classId: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (classId) {
            0 -> {
                // Mapper mode 1 turns each reason into its localized label, joined with the
                // default ", " separator.
                @Suppress("UNCHECKED_CAST")
                fragment.binding.reasonsChosen.setText(
                    fragment.profileData.reasonsToCycle.joinToString(
                        transform = EditProfileValueMapper(fragment, 1) as (Any?) -> CharSequence,
                    ),
                )
                dialog.dismiss()
            }

            else -> {
                // which indexes NotificationLevel.entries, so the dialog rows must follow enum
                // order.
                fragment.profileData.notificationLevel = NotificationLevel.entries[which]
                fragment.binding.notificationLevelIcon.setImageResource(
                    when (fragment.profileData.notificationLevel) {
                        NotificationLevel.ALL -> R.drawable.bell_plus_40
                        NotificationLevel.IMPORTANT -> R.drawable.bell_40
                        else -> R.drawable.bell_off_40
                    },
                )
                // The label comes from the titles array by ordinal, so that array must match the
                // enum order too.
                fragment.binding.notificationLevelChosen.setText(fragment.resources.getStringArray(R.array.pref_notification_level_titles)[fragment.profileData.notificationLevel.ordinal])
                dialog.dismiss()
            }
        }
    }
}
