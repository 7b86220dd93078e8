/*
 * Copies a NumberPicker's value into the profile when a dialog button is clicked: classId 0 sets
 * heightCm and its field, and any other value sets weightKg and its field. The dialog is not
 * dismissed here.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.content.DialogInterface
import android.widget.NumberPicker

class EditProfileFragmentLambda18(private val fragment: EditProfileFragment, private val picker: NumberPicker, private val classId: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (classId) {
            0 -> {
                fragment.profileData.heightCm = picker.value
                fragment.binding.heightChosen.setText(fragment.profileData.heightCm?.toString())
            }

            else -> {
                fragment.profileData.weightKg = picker.value
                fragment.binding.weightChosen.setText(fragment.profileData.weightKg?.toString())
            }
        }
    }
}
