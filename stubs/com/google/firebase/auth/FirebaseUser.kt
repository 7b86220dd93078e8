// Stand-in for Firebase Auth (not served here): the local user made by the FirebaseAuth stand-in.
// getIdToken answers a stable token string per user.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseUser internal constructor(
    override val uid: String,
    override val email: String?,
    val isAnonymous: Boolean,
    internal val signInProvider: String? = null,
) : UserInfo {
    override val providerId: String get() = "firebase"

    val providerData: List<UserInfo>
        get() {
            val firebase = ProviderInfo("firebase", uid, email)
            val provider = signInProvider
            return if (isAnonymous || provider == null) listOf(firebase) else listOf(firebase, ProviderInfo(provider, uid, email))
        }

    /**
     * forceRefresh is ignored, and the token is a fixed string built from the uid, unlike
     * Firebase, which returns a signed ID token.
     */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = Tasks.forResult(GetTokenResult("local-id-token-$uid"))

    private class ProviderInfo(
        override val providerId: String,
        override val uid: String,
        override val email: String?,
    ) : UserInfo
}

interface UserInfo {
    val uid: String
    val providerId: String
    val email: String?
}

class GetTokenResult(val token: String?)

interface AuthResult {
    val user: FirebaseUser?
}
