/*
 * Click handler for one option in a privacy dialog. It passes one of two privacy levels to
 * choosePrivacyLevelOnClick, together with the fragment, dialog and binding it was built with.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.cyrolix.bikeapp.databinding.SlideSupportBinding
import com.cyrolix.bikeapp.pojos.user.EventPrivacyLevel

class PrivacyOpenOrDiscreetListener(
    val fragment: EditProfileFragment,
    val dialog: AlertDialog,
    val binding: SlideSupportBinding,
    val classId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // classId 0 picks OPEN; any other value, including negative ones, picks DISCREET.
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
                EventPrivacyLevel.DISCREET
            )
        }
    }

}
