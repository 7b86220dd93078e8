/*
 * Optional reason and end time, photos and a comment for an avoided segment.
 */
package tech.bralafen.navigation.routing

@NetworkData
data class AvoidSegmentDetails(
    val reason: AvoidSegmentReason?,
    val duration: AvoidSegmentDuration.Until?,
    val photoUrls: ArrayList<Any>,
    val comment: String,
)
