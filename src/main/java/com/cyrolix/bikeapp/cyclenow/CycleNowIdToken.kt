/*
 * Unwraps the AuthProvider's getIdToken result into a plain token string, either strictly or
 * leniently.
 */
package com.cyrolix.bikeapp.cyclenow

import com.cyrolix.bikeapp.core.utils.network.NotLoggedInException
import java.io.IOException

suspend fun AuthProvider.fetchIdToken(): String? {
    return when (val idToken = getIdToken()) {
        is Token -> idToken.token
        is NotLoggedIn -> throw NotLoggedInException()
        is TokenException -> throw IOException("Unable to obtain Firebase ID token", idToken.e)
    }
}

/**
 * Any result other than Token yields null here instead of throwing.
 */
suspend fun AuthProvider.fetchIdTokenOrNull(): String? {
    return (getIdToken() as? Token)?.token
}
