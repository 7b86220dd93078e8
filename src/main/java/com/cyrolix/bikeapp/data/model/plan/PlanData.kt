/*
 * Room table row that stores a nullable list of local plans under a response id, indexed by plan
 * hash and timestamp.
 */
package com.cyrolix.bikeapp.data.model.plan

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.cyrolix.bikeapp.data.local.plan.LocalPlan

@Entity(tableName = "plan_data", indices = [Index("planHash"), Index("timestamp")])
data class PlanData(
    @PrimaryKey val responseId: String,
    val plans: List<LocalPlan>?,
    val planHash: String?,
    val timestamp: Long,
    val isComplete: Boolean,
)
