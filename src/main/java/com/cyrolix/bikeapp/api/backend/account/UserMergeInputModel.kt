/*
 * Serializable pairing of an anonymous user with an existing user by id, where each side's token
 * is optional and defaults to null.
 */
package com.cyrolix.bikeapp.api.backend.account

import kotlinx.serialization.Serializable

@Serializable
data class UserMergeInputModel(
    val anonymousUserId: String,
    val anonymousUserToken: String? = null,
    val existingUserId: String,
    val existingUserToken: String? = null,
)
