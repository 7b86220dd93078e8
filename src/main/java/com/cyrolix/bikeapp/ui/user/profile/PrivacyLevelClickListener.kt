/*
 * Turns a click into a privacy-level choice: a numeric id given at construction picks one of three
 * EventPrivacyLevel values, which is passed with the stored fragment, dialog and binding to
 * EditProfileFragment.choosePrivacyLevelOnClick.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.cyrolix.bikeapp.databinding.FragmentHomeBinding
import com.cyrolix.bikeapp.pojos.user.EventPrivacyLevel

class PrivacyLevelClickListener(
    private val fragment: EditProfileFragment,
    private val dialog: AlertDialog,
    private val binding: FragmentHomeBinding,
    private val classId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val open: EventPrivacyLevel = EventPrivacyLevel.OPEN
        val discreet: EventPrivacyLevel = EventPrivacyLevel.DISCREET
        val none: EventPrivacyLevel = EventPrivacyLevel.NONE
        // Ids pair up: 0 and 1 give OPEN, 2 and 3 give DISCREET, 4 gives NONE; any other id,
        // including negatives, also falls through to NONE, so an instance built with 7 reports
        // NONE.
        when (classId) {
            0 -> EditProfileFragment.choosePrivacyLevelOnClick(
                fragment, dialog, binding, open
            )

            1 -> EditProfileFragment.choosePrivacyLevelOnClick(
                fragment, dialog, binding, open
            )

            2 -> EditProfileFragment.choosePrivacyLevelOnClick(
                fragment, dialog, binding, discreet
            )

            3 -> EditProfileFragment.choosePrivacyLevelOnClick(
                fragment, dialog, binding, discreet
            )

            4 -> EditProfileFragment.choosePrivacyLevelOnClick(
                fragment, dialog, binding, none
            )

            else -> EditProfileFragment.choosePrivacyLevelOnClick(
                fragment, dialog, binding, none
            )
        }
    }
}
