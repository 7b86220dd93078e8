/*
 * Compares AuthProvider values by a fixed rank of their type so that lists can be sorted into a
 * steady display order.
 */
package com.cyrolix.bikeapp.ui.user

import com.firebase.ui.auth.configuration.auth_provider.AuthProvider

// Orders providers as Google, Email, Facebook, Apple, then all others.
private object SignInOptionsProviderOrder : Comparator<AuthProvider> {
    /**
     * Each side is mapped to a rank from 0 to 4 and the ranks are compared. For example, Apple (3)
     * against Google (0) gives a positive result, so Google sorts first. Two providers of the same
     * rank compare as 0, so a stable sort keeps their input order.
     */
    override fun compare(left: AuthProvider, right: AuthProvider): Int {
        fun AuthProvider.order(): Int =
            when (this) {
                is AuthProvider.Google -> 0
                is AuthProvider.Email -> 1
                is AuthProvider.Facebook -> 2
                is AuthProvider.Apple -> 3
                else -> 4
            }

        return left.order().compareTo(right.order())
    }
}
