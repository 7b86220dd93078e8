/*
 * Room loads a Country together with every Area whose countryId equals that country's id.
 */
package com.cyrolix.bikeapp.data.model

import androidx.room.Embedded
import androidx.room.Relation

data class CountryWithAreas(
    @Embedded
    val country: Country,
    @Relation(
        entityColumn = "countryId",
        parentColumn = "id",
    )
    val areas: List<Area>,
)
