/*
 * Declares an interface whose only member is an enum of sign-in provider identifiers.
 */
package com.cyrolix.bikeapp.cyclenow;

/**
 * Provider of authentication.
 */
public interface AuthProvider {

    enum UsersProviderId {
        Google,
        Facebook,
        Email,
        AppleId,
        FirebaseGuest,
        Unknown
    }
}
