// Stand-in for FirebaseUI-Auth 10.x (not served here): the e-mail field check of the sign-in forms.
package com.firebase.ui.auth.configuration.validators

import android.util.Patterns

class EmailValidator {
    /** True for a non-blank address of the usual name@domain form. */
    fun validate(value: String): Boolean = value.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches()
}
