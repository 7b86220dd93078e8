/*
 * Holds serializable setup options whose defaults are the US zone, WARN logging, no custom URLs
 * and ignored automatic screen tracking.
 */
package com.amplitude.android.engagement

import java.util.Locale
import kotlinx.serialization.Serializable

@Serializable
data class AmplitudeInitOptions(
    val serverZone: AmplitudeServerZone = AmplitudeServerZone.US,
    val serverUrl: String? = null,
    val cdnUrl: String? = null,
    val mediaUrl: String? = null,
    val locale: String = Locale.getDefault().language,
    val logLevel: AmplitudeLogLevel = AmplitudeLogLevel.WARN,
    val ignoreAnalyticsAutomaticScreenTracking: Boolean = true,
)
