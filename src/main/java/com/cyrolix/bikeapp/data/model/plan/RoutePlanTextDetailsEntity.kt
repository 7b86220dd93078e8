/*
 * Room rows holding a plan's title and optional description, one per response, plan and locale,
 * with an indexed expiry time.
 */
package com.cyrolix.bikeapp.data.model.plan

import androidx.room.Entity
import androidx.room.Index

@Entity(tableName = "route_plan_text_details", primaryKeys = ["responseId", "planId", "locale"], indices = [Index("expiresAt")])
data class RoutePlanTextDetailsEntity(
    val responseId: String,
    val planId: String,
    val locale: String,
    val title: String,
    val description: String?,
    val expiresAt: Long,
)
