package com.cyrolix.bikeapp.ui.places

import com.cyrolix.bikeapp.persistence.model.Place

import kotlinx.coroutines.CoroutineScope

/**
 * Persists [place]: kind 0 saves it, any other kind updates it when it is already stored.
 */
class SelectedPlaceViewModelSaveLambda(
  private val viewModel: SelectedPlaceViewModel,
  private val place: Place,
  private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

  /**
   * The scope is not used; both branches run in the calling coroutine.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    when (kind.toInt()) {
      0 -> savePlace()
      else -> updatePlace()
    }
  }

  private suspend fun updatePlace() {
    val placeRepository = viewModel.placeRepository
    // only places that already have a database id can be updated
    if (place.id > 0L) {
      // This goes straight to the DAO rather than through savePlace (its insert replaces the row of
      // the same id).
      placeRepository.placeDao.insert(place)
    }
  }

  private suspend fun savePlace() {
    // The repository writes the place with its name and type (a new row for id 0).
    viewModel.placeRepository.updatePlace(place)
  }
}
