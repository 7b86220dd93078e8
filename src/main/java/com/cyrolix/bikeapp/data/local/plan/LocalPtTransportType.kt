/*
 * Serializable LocalTransportType subtype holding a LocalPtType plus optional line, trip, service,
 * frequency and departure details.
 */
package com.cyrolix.bikeapp.data.local.plan

import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Only ptType has a non-null default, OTHER, used when decoded input omits it.
 */
@Serializable
public data class LocalPtTransportType(
  val ptType: LocalPtType = LocalPtType.OTHER,
  val lineId: String? = null,
  val lineName: String? = null,
  val tripId: String? = null,
  val serviceId: String? = null,
  val frequencyMinutes: Int? = null,
  val departures: List<LocalDeparture>? = null,
) : LocalTransportType() {
  @Serializable
  enum class LocalPtType { BUS, TRAM, TRAIN, SUBWAY, FERRY, OTHER }
}

/** A stored departure: its time and the delay in minutes, if known. */
@OptIn(ExperimentalTime::class)
@Serializable
data class LocalDeparture(val time: Instant, val delayMinutes: Int? = null)
