/*
 * Mirrors each checkbox toggle of a multi-choice dialog straight into the fragment's profile data
 * as it happens.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.content.DialogInterface
import com.cyrolix.bikeapp.pojos.user.ReasonToCycle

class ReasonsChoiceListener(
    private val fragment: EditProfileFragment,
    private val choices: List<ReasonToCycle>
) : DialogInterface.OnMultiChoiceClickListener {
    override fun onClick(dialog: DialogInterface?, indexClicked: Int, isSelected: Boolean) {
        val reasons = fragment.profileData.reasonsToCycle
        // Dialog item indexes must match the order of choices, or the wrong reason changes.
        val choice = choices[indexClicked]
        if (isSelected) reasons.add(choice)
        else reasons.remove(choice)
    }
}
