/*
 * Serializable record pairing a url with a MatchType, where isExclude defaults to false if
 * omitted.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class TargetingConfig(
    val url: String,
    val matchType: MatchType,
    val isExclude: Boolean = false
)
