/*
 * Turns a confirmed Material date picker selection into the profile's birth year and echoes that
 * year into the age field.
 */
package com.cyrolix.bikeapp.ui.user.profile

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import java.util.Calendar
import java.util.TimeZone

class BirthYearPickerListener(
    private val fragment: EditProfileFragment
) : MaterialPickerOnPositiveButtonClickListener<Long> {

    override fun onPositiveButtonClick(selection: Long) {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.timeInMillis = selection
        // Only the year field is kept; the month and day of the picked date are dropped.
        fragment.profileData.birthYear = calendar[Calendar.YEAR]
        fragment.binding.ageChosen.setText(
            fragment.profileData.birthYear?.toString()
        )
    }
}
