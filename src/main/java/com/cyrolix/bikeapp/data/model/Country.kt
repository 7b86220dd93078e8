package com.cyrolix.bikeapp.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A country the backend offers areas (regions) in; the "country" table. Missing from the first
 * commit; written from its callers (Country(wire.id, wire.name)) and the table's migration.
 */
@Entity(tableName = "country")
data class Country(@PrimaryKey val id: String, val name: String, val sortName: String = name)
