/*
 * Wraps FirebaseAuth for account linking. currentUser reads the signed-in user's ID token without
 * forcing a refresh, and signInWithCredential signs in and then returns that user's uid and token.
 * Each method returns null when Firebase yields no user, and a failed task throws from await.
 */
package com.cyrolix.bikeapp.ui.user

import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.tasks.await

class FirebaseAccountLinkingAuthGateway {
    suspend fun currentUser(): AccountLinkingCurrentUser? {
        val auth = FirebaseAuth.getInstance()
        val user = auth.currentUser ?: return null
        val token = user.getIdToken(false).await()
        return AccountLinkingCurrentUser(token = token.token)
    }

    suspend fun signInWithCredential(credential: AuthCredential): AccountLinkingSignedInUser? {
        val user = FirebaseAuth.getInstance()
            .signInWithCredential(credential)
            .await()
            .user ?: return null
        val token = user.getIdToken(false).await().token
        return AccountLinkingSignedInUser(uid = user.uid, token = token)
    }
}
