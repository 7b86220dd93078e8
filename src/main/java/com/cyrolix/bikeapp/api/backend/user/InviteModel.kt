/*
 * Serializable invite payload carrying only the inviting user's wire form.
 */
package com.cyrolix.bikeapp.api.backend.user

import com.cyrolix.bikeapp.core.data.model.wire.ReadableUserWire
import kotlinx.serialization.Serializable

@Serializable
data class InviteModel(
    val inviter: ReadableUserWire
)
