/*
 * Serializable details of an avoided segment. All four fields accept JSON null, but because none
 * has a default, each key must be present.
 */
package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class AvoidSegmentDetailsDto(
    val reason: AvoidSegmentReasonDto?,
    val duration: AvoidSegmentDurationDto?,
    val photoUrls: List<String>?,
    val comment: String?,
)
