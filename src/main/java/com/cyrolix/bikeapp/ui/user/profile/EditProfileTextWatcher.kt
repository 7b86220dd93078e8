/*
 * Keeps profileData's motto and nickname in step with their text fields and limits their length.
 * Kind 0 trims the motto and any kind above 2 trims the nickname, both in onTextChanged; kind 1
 * checks the motto length and kind 2 the nickname length, both in afterTextChanged. The length
 * kinds turn the toolbar's save item on or off and show the overflow as a negative count.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.text.Editable
import android.text.TextWatcher

private const val MAX_MOTTO_LENGTH = 140
private const val MAX_NICKNAME_LENGTH = 30

class EditProfileTextWatcher(private val fragment: EditProfileFragment, private val kind: Byte) :
    TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    /**
     * A null sequence becomes the string "null" through toString, so a null here is stored as that
     * text.
     */
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0.toByte() -> fragment.profileData.motto = sequence.toString().trim()
            1.toByte(), 2.toByte() -> Unit
            else -> {
                fragment.profileData.nickname = sequence.toString().trim()
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0.toByte() -> Unit
            1.toByte() -> {
                // The error text is the remaining length, which is negative once over the limit:
                // 145 characters gives "-5".
                if (editable != null && editable.length > MAX_MOTTO_LENGTH) {
                    fragment.binding.mottoInputBox.error =
                        (MAX_MOTTO_LENGTH - editable.length).toString()
                    fragment.setSaveEnabled(false)
                } else {
                    fragment.binding.mottoInputBox.error = null
                    fragment.setSaveEnabled(true)
                }
            }
            2.toByte() -> {
                if (editable != null && editable.length > MAX_NICKNAME_LENGTH) {
                    fragment.binding.nicknameInputBox.error =
                        (MAX_NICKNAME_LENGTH - editable.length).toString()
                    fragment.setSaveEnabled(false)
                } else {
                    fragment.binding.nicknameInputBox.error = null
                    // A valid nickname turns save back on only when the motto has no error, so one
                    // bad field keeps save off.
                    fragment.setSaveEnabled(fragment.binding.mottoInputBox.error == null)
                }
            }
            else -> Unit
        }
    }
}
