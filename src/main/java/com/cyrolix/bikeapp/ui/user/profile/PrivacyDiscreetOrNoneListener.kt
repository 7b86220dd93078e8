/*
 * Click handler for a privacy option that offers DISCREET or NONE, forwarding the chosen level
 * with the fragment, dialog and binding to choosePrivacyLevelOnClick.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.cyrolix.bikeapp.databinding.SlideSupportBinding
import com.cyrolix.bikeapp.pojos.user.EventPrivacyLevel

class PrivacyDiscreetOrNoneListener(
    val fragment: EditProfileFragment,
    val dialog: AlertDialog,
    val binding: SlideSupportBinding,
    val classId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // classId 0 gives DISCREET; any other value, such as 1, gives NONE, so an unexpected id
        // still picks a level.
        when (classId) {
            0 -> choosePrivacyLevelOnClick(
                fragment,
                dialog,
                binding,
                EventPrivacyLevel.DISCREET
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
