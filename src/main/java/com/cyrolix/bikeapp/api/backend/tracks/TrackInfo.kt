/*
 * Serializable track status: id, last update time and whether post-processing has finished.
 */
package com.cyrolix.bikeapp.api.backend.tracks

import com.cyrolix.bikeapp.core.utils.ZonedDateTimeSerializer
import java.time.ZonedDateTime
import kotlinx.serialization.Serializable

@Serializable
data class TrackInfo(
    val id: String,
    @Serializable(with = ZonedDateTimeSerializer::class) val updatedAt: ZonedDateTime,
    val postProcessingFinished: Boolean,
)
