/*
 * Writes the number picker's value into the profile when OK is clicked, with kind 0 for height and
 * any other kind for weight, and refreshes the matching row.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.content.DialogInterface
import android.widget.NumberPicker

class EditProfileNumberPickerListener(
    private val fragment: EditProfileFragment,
    private val picker: NumberPicker,
    private val kind: Byte,
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0.toByte() -> {
                // The value is read at click time, so it is whatever the picker shows then.
                fragment.profileData.heightCm = picker.value
                fragment.binding.heightChosen.text = fragment.profileData.heightCm?.toString()
            }
            else -> {
                fragment.profileData.weightKg = picker.value
                fragment.binding.weightChosen.text = fragment.profileData.weightKg?.toString()
            }
        }
    }
}
