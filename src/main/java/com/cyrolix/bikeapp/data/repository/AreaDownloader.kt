/*
 * Downloads the countries and areas for the last saved location and replaces the locally stored
 * copies with them. fetch queries the API with the stored latitude and longitude, logs and stops
 * on an unsuccessful response, flattens each country's nested areas into rows, then clears and
 * refills both tables. An IOException is logged and ends the fetch.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.data.local.AreaDao_Impl
import com.cyrolix.bikeapp.data.model.Area
import com.cyrolix.bikeapp.data.model.Country
import com.cyrolix.bikeapp.preferences.LocationPreferences
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import java.io.IOException

@Suppress("SpellCheckingInspection")
class AreaDownloader(
    val locationPreferences: LocationPreferences,
    val cycleNow: CycleNowApi,
    val areaDao: AreaDao_Impl,
    val coroutineScope: CoroutineScope,
) {

    suspend fun fetch() {
        try {
            val response = cycleNow.getAreasByCountry(
                locationPreferences.getLastLocation().lat,
                locationPreferences.getLastLocation().lon,
            )
            val rawResponse = response.raw()
            if (!rawResponse.isSuccessful) {
                val errorBody = response.errorBody()
                if (errorBody != null) Timber.w("getAreasByCountry code %d %s", rawResponse.code, errorBody)
                return
            }
            // A missing body returns early, leaving stored rows unchanged.
            val countriesBody = response.body() ?: return

            val countries = countriesBody.map { Country(it.id, it.name) }
            val areas = ArrayList<Area>()
            for (c in countriesBody) {
                // Each area row carries its parent country's id, so areas listed under country 5
                // get 5 as their country id.
                areas.addAll(c.areas.map { Area(it.id, c.id, it.name) })
            }

            // Replace the stored countries and areas with the downloaded ones
            with(areaDao) {
                // Areas are removed before countries and inserted after them, so no area row
                // exists while its country row is absent.
                deleteAllAreas()
                deleteAllCountries()
                insertCountries(countries)
                insertAreas(areas)
            }
        } catch (e: IOException) {
            Timber.d(e)
        }
    }
}
