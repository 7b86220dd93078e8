/*
 * Copies the motto text into the profile data on every edit, trimmed, while the field itself keeps
 * the untrimmed text.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.text.Editable
import android.text.TextWatcher

class MottoTrimmingWatcher(
    private val fragment: EditProfileFragment
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Runs on every change, so the stored motto tracks the field without waiting for save.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Trims control characters and spaces, not only Unicode whitespace
        fragment.profileData.motto = s.toString().trim { it <= ' ' }
    }
}
