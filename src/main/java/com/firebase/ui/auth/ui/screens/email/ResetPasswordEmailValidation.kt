/*
 * Wraps an email address and a validator into a no-argument function that returns
 * validator.validate(email) when invoked.
 */
package com.firebase.ui.auth.ui.screens.email

import com.firebase.ui.auth.configuration.validators.EmailValidator

class ResetPasswordEmailValidation(
    private val validator: EmailValidator,
    private val email: String,
    private val classId: Byte
) : () -> Boolean {
    override fun invoke() = when (classId.toInt()) {
        0 -> validator.validate(email)
        else -> validator.validate(email)
    }
}
