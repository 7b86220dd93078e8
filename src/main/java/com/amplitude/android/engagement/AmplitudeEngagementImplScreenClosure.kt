package com.amplitude.android.engagement

import com.mapbox.maps.extension.compose.style.internal.StyleSlotNode

// classId picks which of the two bodies sharing this class runs
class AmplitudeEngagementImplScreenClosure(
    private val screenName: String,
    private val classId: Int,
) : () -> Any {
    /**
     * Any classId other than 0 builds a StyleSlotNode from screenName instead of a log string, so
     * callers must know which id they passed.
     */
    override fun invoke(): Any {
        return when (classId) {
            0 -> "AmplitudeEngagement.sdk#screen(screenName=$screenName)"
            else -> StyleSlotNode(screenName)
        }
    }
}
