/*
 * Click handler for a privacy option that offers OPEN or NONE, handing the chosen level with the
 * fragment, dialog and binding to choosePrivacyLevelOnClick.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.cyrolix.bikeapp.databinding.SlideSupportBinding
import com.cyrolix.bikeapp.pojos.user.EventPrivacyLevel

class PrivacyOpenOrNoneListener(
    val fragment: EditProfileFragment,
    val dialog: AlertDialog,
    val binding: SlideSupportBinding,
    val classId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only classId 0 gives OPEN; every other value falls through to NONE.
        when (classId) {
            0 -> choosePrivacyLevelOnClick(
                fragment,
                dialog,
                binding,
                EventPrivacyLevel.OPEN
            )
            else -> choosePrivacyLevelOnClick(
                fragment,
                dialog,
                binding,
                EventPrivacyLevel.NONE
            )
        }
    }
}
