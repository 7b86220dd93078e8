// Stand-in for Firebase Auth (not served here): a sign-in credential (provider, optional e-mail).
package com.google.firebase.auth

open class AuthCredential(val provider: String, internal val email: String? = null)

