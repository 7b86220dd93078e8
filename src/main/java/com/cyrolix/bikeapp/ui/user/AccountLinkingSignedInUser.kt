/*
 * Pairs a signed-in account's uid with its optional token.
 */
package com.cyrolix.bikeapp.ui.user

data class AccountLinkingSignedInUser(
    val uid: String,
    val token: String?,
)
