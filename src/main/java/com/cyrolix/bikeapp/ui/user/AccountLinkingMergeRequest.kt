/*
 * Holds both account uids and optional tokens for merging anonymous data.
 */
package com.cyrolix.bikeapp.ui.user

data class AccountLinkingMergeRequest(
    val anonymousUid: String,
    val nonAnonymousUid: String,
    val anonymousToken: String?,
    val nonAnonymousToken: String?,
)
