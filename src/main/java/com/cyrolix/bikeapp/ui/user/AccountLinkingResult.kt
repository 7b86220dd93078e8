/*
 * Outcome of linking an anonymous account; Success even when the merge was only queued.
 */
package com.cyrolix.bikeapp.ui.user

sealed interface AccountLinkingResult {
    data object Success : AccountLinkingResult
    data object Failure : AccountLinkingResult
}
