/*
 * Serializable point with required latitude and longitude; name, elevation, time and string
 * properties default to null when absent.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.cyrolix.bikeapp.data.local.plan

import kotlin.time.Instant
import tech.bralafen.navigation.base.routing.PlannedLocation
import kotlinx.serialization.Serializable

@Serializable
public data class LocalPlannedLocation(
  val lat: Double,
  val lon: Double,
  val name: String? = null,
  val elevation: Double? = null,
  val dateTime: Instant? = null,
  val properties: Map<String, String>? = null,
)

/** The stored copy; property values are kept as text. */
fun PlannedLocation.toLocal(): LocalPlannedLocation =
  LocalPlannedLocation(lat, lon, name, elevation, dateTime, properties.mapValues { it.value.toString() })

fun LocalPlannedLocation.toSdk(): PlannedLocation =
  PlannedLocation(lat, lon, name, elevation, dateTime, properties ?: emptyMap())
