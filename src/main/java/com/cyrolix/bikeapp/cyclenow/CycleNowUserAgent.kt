/*
 * Builds a user-agent string ending in the signed-in uid, or "anonymous" when absent.
 */
package com.cyrolix.bikeapp.cyclenow

class CycleNowUserAgent(
    private val authProvider: AuthProvider
) : () -> String {

    override fun invoke(): String {
        val uid = authProvider.uid ?: "anonymous"
        return "android/ucapp/15.9.0/$uid"
    }
}
