// Stand-in for FirebaseUI-Auth 10.x (not served here): remembers the last sign-in (provider id,
// identifier such as the e-mail, time) in SharedPreferences.
package com.firebase.ui.auth.util

import android.content.Context

object SignInPreferenceManager {
    const val KEY_LAST_PROVIDER_ID = "last_provider_id"
    const val KEY_LAST_IDENTIFIER = "last_identifier"
    const val KEY_LAST_TIMESTAMP = "last_timestamp"
    private const val PREFS = "com.firebase.ui.auth.sign_in_preference"

    data class SignInPreference(val providerId: String, val identifier: String?, val timestamp: Long)

    suspend fun saveLastSignIn(context: Context, providerId: String, identifier: String?) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_LAST_PROVIDER_ID, providerId)
            .putString(KEY_LAST_IDENTIFIER, identifier)
            .putLong(KEY_LAST_TIMESTAMP, System.currentTimeMillis())
            .apply()
    }

    suspend fun getLastSignIn(context: Context): SignInPreference? {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val providerId = prefs.getString(KEY_LAST_PROVIDER_ID, null) ?: return null
        return SignInPreference(providerId, prefs.getString(KEY_LAST_IDENTIFIER, null), prefs.getLong(KEY_LAST_TIMESTAMP, 0L))
    }

    suspend fun getSignInPreference(context: Context): SignInPreference? = getLastSignIn(context)

    suspend fun clearLastSignIn(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply()
    }
}
