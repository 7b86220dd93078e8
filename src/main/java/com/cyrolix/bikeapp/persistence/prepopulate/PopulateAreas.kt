package com.cyrolix.bikeapp.persistence.prepopulate

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.CountryWire
import com.cyrolix.bikeapp.data.model.Area
import com.cyrolix.bikeapp.data.model.Country
import kotlinx.serialization.builtins.ListSerializer

/**
 * Prepopulates the countries and areas tables from the bundled areas JSON string resource.
 *
 * Deserializes the resource into [Country] and [Area] entries and stores
 * them in two separate DAO calls.
 */
suspend fun DatabasePopulator.populateAreas() {
    val serializer = ListSerializer(CountryWire.serializer())
    val string = context.getString(R.string.areas_json)
    // Decoding throws if the bundled JSON does not match CountryWire, so it fails before either
    // table is cleared.
    val countriesFromJson = json.decodeFromString(serializer, string)
    val countries = countriesFromJson.map { wire ->
        Country(wire.id, wire.name)
    }
    // Flattens every country's areas into one list, tagging each area with its parent country's
    // id.
    val areas = countriesFromJson.flatMap { wire ->
        wire.areas.map { area ->
            Area(area.id, wire.id, area.name)
        }
    }

    // Countries are stored first, then their areas
    appDatabase.get().areaDao().let {
        it.deleteAllAndInsertCountries(countries)
        it.deleteAllAndInsertAreas(areas)
    }
}
