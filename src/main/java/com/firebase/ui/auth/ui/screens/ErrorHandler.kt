/*
 * Connects code that reports a plain Exception to a handler that accepts only AuthException. Each
 * invoke makes exactly one onError call with the converted exception, whatever the tag value is.
 */
package com.firebase.ui.auth.ui.screens

import com.firebase.ui.auth.AuthException
import com.firebase.ui.auth.configuration.string_provider.DefaultAuthUIStringProvider

/**
 * Wraps every Exception into an AuthException through AuthException.from before
 * it reaches onError.
 */
class `FirebaseAuthScreenKt$$ExternalSyntheticLambda47`(private val onError: (AuthException) -> Unit, private val provider: DefaultAuthUIStringProvider, private val tag: Byte) : Function1<Exception, Unit> {

    override fun invoke(exception: Exception) {
            when (tag.toInt()) {
                0 -> onError(AuthException.from(exception))
                else -> onError(AuthException.from(exception))
            }
    }
}
