/*
 * Tags a place as either a Local or a Suggestion search result.
 */
package com.cyrolix.bikeapp.ui.places

import com.cyrolix.bikeapp.persistence.model.Place

sealed interface PlaceResult : PlaceSearchResult {
  data class Local(val place: Place) : PlaceResult

  data class Suggestion(val place: Place) : PlaceResult
}
