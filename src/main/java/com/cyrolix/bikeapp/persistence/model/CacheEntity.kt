/*
 * Room table "cache" holding one row per unique name, with its creation time, an optional hash and
 * an optional string payload.
 */
package com.cyrolix.bikeapp.persistence.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cache")
data class CacheEntity(@PrimaryKey val name: String,
                       val creationTimestamp: Long,
                       val hash: String?,
                       val data: String?)
