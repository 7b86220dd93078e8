/*
 * Writes the nickname into the profile data on each text change, trimmed, while the visible field
 * keeps whatever was typed.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.text.Editable
import android.text.TextWatcher

class NicknameTrimmingWatcher(
    private val fragment: EditProfileFragment
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Runs on every edit, so the stored value tracks the field before save.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Trims control characters and spaces, not only Unicode whitespace
        fragment.profileData.nickname = s.toString().trim { it <= ' ' }
    }
}
