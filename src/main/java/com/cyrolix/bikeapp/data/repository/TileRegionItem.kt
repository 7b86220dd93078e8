/*
 * Describes one tile region: its size, resource counts (completed and required) and optional
 * request time.
 */
package com.cyrolix.bikeapp.data.repository

import kotlin.time.Instant

data class TileRegionItem(
    val id: String,
    val size: Long,
    val name: String?,
    val completedResourceCount: Long,
    val requiredResourceCount: Long,
    val requestTimestamp: Instant?,
)
