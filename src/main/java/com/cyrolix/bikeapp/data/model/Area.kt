/*
 * Plain value type holding an area's id, name and nullable country id.
 */
package com.cyrolix.bikeapp.data.model

@androidx.room.Entity(tableName = "area")
data class Area(@androidx.room.PrimaryKey val id: String, val countryId: String?, val name: String)
