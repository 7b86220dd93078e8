/*
 * Holds one user event as sent over the network: its author, type, text, link, timestamp, the
 * users who gave kudos, and its origin.
 */
package com.cyrolix.bikeapp.api.backend.user

import com.cyrolix.bikeapp.core.data.NetworkModel
import com.cyrolix.bikeapp.core.data.model.wire.ReadableUserWire
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding still succeeds when a key is missing from the
 * payload.
 */
@Serializable
@NetworkModel
class UserEventWire(
  val id: String? = null,
  val user: ReadableUserWire? = null,
  val type: EventType? = null,
  val text: String? = null,
  val clickLink: String? = null,
  val timestamp: String? = null,
  val kudos: List<ReadableUserWire>? = null,
  val origin: EventOrigin? = null,
)
