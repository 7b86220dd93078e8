/*
 * Search result kinds; the only variant shown wraps a map category.
 */
package com.cyrolix.bikeapp.ui.places

import com.cyrolix.bikeapp.xoi.domain.MapCategory

interface PlaceSearchResult {
    data class Category(val group: MapCategory) : PlaceSearchResult
}
