/*
 * Serializable answer body for a first-ride prompt: the prompt id, an outcome, when it was
 * answered, and an optional ride date that defaults to null.
 */
package com.cyrolix.bikeapp.rideintent.firstrideprompt

import com.cyrolix.bikeapp.cyclenow.networking.InstantCycleNowSerializer
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
internal data class FirstRidePromptAnswerInputDto(
    val promptId: String,
    val outcome: FirstRidePromptOutcomeDto,
    @Serializable(with = InstantCycleNowSerializer::class)
    val respondedAt: Instant,
    val rideDate: FirstRidePromptRideDateDto? = null,
)
