/*
 * Caps the nickname at 30 characters by flagging the input box and disabling save while the text
 * is longer.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.text.Editable
import android.text.TextWatcher

class NicknameLengthWatcher(
    private val fragment: EditProfileFragment
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.length > 30) {
            // Shows how many characters to remove as a negative number, so 33 characters gives -3.
            fragment.binding.nicknameInputBox.error = (30 - s.length).toString()
            fragment.setSaveEnabled(false)
        } else {
            fragment.binding.nicknameInputBox.error = null
            fragment.setSaveEnabled(fragment.binding.mottoInputBox.error == null)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
