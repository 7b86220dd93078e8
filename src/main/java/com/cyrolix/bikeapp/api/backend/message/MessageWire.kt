/*
 * Serializable message record whose fields all default to null, so keys missing from the input
 * decode without error.
 */
package com.cyrolix.bikeapp.api.backend.message

import kotlinx.serialization.Serializable

@Serializable
data class MessageWire(
    val id: String? = null,
    val created: String? = null,
    val displayFrom: String? = null,
    val validUntil: String? = null,
    val payload: LocalizedMessageWire? = null,
    val screen: String? = null,
)
