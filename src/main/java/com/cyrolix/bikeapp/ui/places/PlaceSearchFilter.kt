package com.cyrolix.bikeapp.ui.places

import android.content.Context
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.tokenize
import com.cyrolix.bikeapp.persistence.model.Place

/**
 * Filters saved places by a typed search: every word of the query must be part of some word of
 * the place's names or of its type (home, work, school).
 */
class PlaceSearchFilter(private val context: Context) {

    /** A null search token passes the list through unchanged. */
    fun filter(places: List<Place>, searchToken: String?): List<Place> {
        if (searchToken == null) return places
        val query = tokenize(context, searchToken)
        // A token that yields no query words keeps every place.
        if (query.isEmpty()) return places
        return places.filter { place ->
            val text = ArrayList<String>()
            place.customName?.let { text.addAll(tokenize(context, it)) }
            place.firstLabel?.let { text.addAll(tokenize(context, it)) }
            place.secondLabel?.let { text.addAll(tokenize(context, it)) }
            // Only types 1, 2 and 3 add a searchable label.
            val placeTypeLabel = when (place.placeType) {
                1 -> context.getString(R.string.place_type_home)
                2 -> context.getString(R.string.place_type_work)
                3 -> context.getString(R.string.place_type_school)
                else -> null
            }
            placeTypeLabel?.let { text.addAll(tokenize(context, it)) }
            // A place with no text never matches a non-empty query.
            query.all { queryWord -> text.any { part -> part.contains(queryWord) } }
        }
    }
}
