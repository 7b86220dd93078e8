package com.cyrolix.bikeapp.data.model.plan

/**
 * Title is always present, but description can be null and callers must handle that.
 */
data class RoutePlanTextDetailsEntity(
    val responseId: String,
    val planId: String,
    val locale: String,
    val title: String,
    val description: String?,
    val expiresAt: Long,
)
