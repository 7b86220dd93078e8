/*
 * Holds the current user's token, which may be null.
 */
package com.cyrolix.bikeapp.ui.user

data class AccountLinkingCurrentUser(
    val token: String?,
)
