/*
 * Pairs anonymous and existing user ids, each with a nullable token, for a merge request.
 */
package com.cyrolix.bikeapp.api.backend

import com.cyrolix.bikeapp.core.data.NetworkModel

@NetworkModel
data class UserMergeInputModel(
  val anonymousUserId: String,
  val anonymousUserToken: String?,
  val existingUserId: String,
  val existingUserToken: String?,
)
