/*
 * Serializable ride date that keeps a calendar day together with its time zone, the zone written
 * by the kotlinx-datetime TimeZoneSerializer and the day by a project serializer.
 */
package com.cyrolix.bikeapp.rideintent.firstrideprompt

import com.cyrolix.bikeapp.cyclenow.networking.LocalDateSerializer
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.serializers.TimeZoneSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class FirstRidePromptRideDateDto(
    @Serializable(with = LocalDateSerializer::class)
    val date: LocalDate,
    @Serializable(with = TimeZoneSerializer::class)
    val timeZone: TimeZone,
)
