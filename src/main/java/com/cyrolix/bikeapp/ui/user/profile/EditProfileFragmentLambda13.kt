/*
 * Keeps profileData.reasonsToCycle in step with a multi-choice dialog: which indexes into reasons,
 * so a checked row adds that reason and an unchecked row removes it again.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.content.DialogInterface
import com.cyrolix.bikeapp.pojos.user.ReasonToCycle

class EditProfileFragmentLambda13(private val fragment: EditProfileFragment, private val reasons: List<ReasonToCycle>) :
    DialogInterface.OnMultiChoiceClickListener {

    override fun onClick(dialog: DialogInterface, which: Int, isChecked: Boolean) {
        if (isChecked) {
            fragment.profileData.reasonsToCycle.add(reasons[which])
        } else {
            fragment.profileData.reasonsToCycle.remove(reasons[which])
        }
    }
}
