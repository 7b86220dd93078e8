/*
 * Turns a click on the privacy dialog's rows or radio buttons into an EventPrivacyLevel and hands
 * it to EditProfileFragment.privacyLevelOnClick. That method checks the matching radio, stores the
 * level in profileData, updates the row's text and dismisses the dialog.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.cyrolix.bikeapp.databinding.ItemImageBinding
import com.cyrolix.bikeapp.pojos.user.EventPrivacyLevel

class EditProfilePrivacyClickListener(
    private val fragment: EditProfileFragment,
    private val dialog: AlertDialog,
    private val binding: ItemImageBinding,
    private val kind: Byte,
) :
    View.OnClickListener {

    override fun onClick(clicked: View) {
        EditProfileFragment.privacyLevelOnClick(
            fragment,
            dialog,
            binding,
            when (kind) {
                // Kinds come in pairs, a row and its radio: 0 and 1 mean open, 2 and 3 mean
                // discreet, and 4, 5 or any other kind mean none.
                0.toByte(), 1.toByte() -> EventPrivacyLevel.OPEN
                2.toByte(), 3.toByte() -> EventPrivacyLevel.DISCREET
                else -> EventPrivacyLevel.NONE
            },
        )
    }
}
