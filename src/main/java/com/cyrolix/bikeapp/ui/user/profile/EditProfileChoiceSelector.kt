package com.cyrolix.bikeapp.ui.user.profile

import android.content.DialogInterface
import com.cyrolix.bikeapp.pojos.user.CyclingLevel
import com.cyrolix.bikeapp.pojos.user.Gender

/**
 * A row picked in a single-choice dialog of the profile editor, in the order of [choices]: kind 1
 * the gender, any other kind the cycling level; kept in the edit and shown on its row.
 */
class EditProfileChoiceSelector(
    private val fragment: EditProfileFragment,
    private val choices: List<Any>,
    private val kind: Byte,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 1.toByte()) {
            val gender = choices[which] as Gender
            fragment.profileData.gender = gender
            fragment.binding.genderChosen.text = fragment.getString(EditProfileFragment.genderName(gender))
        } else {
            val level = choices[which] as CyclingLevel
            fragment.profileData.cyclingLevel = level
            fragment.binding.cyclingLevelChosen.text = fragment.getString(EditProfileFragment.cyclingLevelName(level))
        }
        dialog.dismiss()
    }
}
