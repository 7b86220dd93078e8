/*
 * Caps the motto at 140 characters by showing an error on the input box and disabling save while
 * the text is too long.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.text.Editable
import android.text.TextWatcher

class MottoLengthWatcher(
    private val fragment: EditProfileFragment
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.length > 140) {
            // The error shows the negative overflow count, so 145 characters shows -5.
            fragment.binding.mottoInputBox.error = (140 - s.length).toString()
            fragment.setSaveEnabled(false)
        } else {
            fragment.binding.mottoInputBox.error = null
            fragment.setSaveEnabled(true)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
