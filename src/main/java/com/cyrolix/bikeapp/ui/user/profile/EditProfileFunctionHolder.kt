/*
 * Forwards the date picker's positive selection, epoch milliseconds, to a stored function, here a
 * formatter that writes the birth year.
 */
package com.cyrolix.bikeapp.ui.user.profile

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

class EditProfileFunctionHolder(
    private val function: Function1<Any?, Any>,
    val kind: Byte,
) :
    MaterialPickerOnPositiveButtonClickListener<Long> {
    override fun onPositiveButtonClick(selection: Long) {
        function.invoke(selection)
    }
}
