/*
 * Declares how code reads the signed-in user's id, email and ID token, and checks that the user is
 * valid. Each read comes as a suspend function and as a blocking legacy call that may throw
 * IOException.
 */
package com.cyrolix.bikeapp.cyclenow

import com.cyrolix.bikeapp.api.backend.user.UserInfo
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import java.io.IOException

/**
 * Abstraction for providing the information about current user transparently in an injectable
 * service.
 */
interface AuthProvider {

    val isLoggedIn: Boolean

    val uid: String?

    val email: String?

    suspend fun getIdToken(): TokenResult

    @Throws(IOException::class)
    fun getIdTokenLegacy(): String?

    @Throws(IOException::class)
    fun checkUserValidityLegacy(): String?

    suspend fun checkUserValidity(): ApiResult<UserInfo?>

    /**
     * The sign-in methods the app offers, without the guest one: Google, Facebook, e-mail and Apple,
     * in the order of the sign-in screen's providers block.
     */
    fun getAvailableAuthMethods(): List<com.firebase.ui.auth.configuration.auth_provider.AuthProvider> = listOf(
        com.firebase.ui.auth.configuration.auth_provider.AuthProvider.Google(listOf("email")),
        com.firebase.ui.auth.configuration.auth_provider.AuthProvider.Facebook(),
        com.firebase.ui.auth.configuration.auth_provider.AuthProvider.Email(),
        com.firebase.ui.auth.configuration.auth_provider.AuthProvider.Apple(),
    )

    /**
     * Identifies the sign-in provider; Unknown covers any provider not listed.
     */
    enum class UsersProviderId {
        Google,
        Facebook,
        Email,
        AppleId,
        FirebaseGuest,
        Unknown
    }
}
