/*
 * Supplies the suspend block that the liveData builder in SelectedPlaceViewModel runs: invoke
 * picks one of two repository lookups by kind and emits that single result into the builder's
 * scope.
 */
package com.cyrolix.bikeapp.ui.places

import androidx.lifecycle.LiveDataScope

import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.data.model.WaypointLocation
import com.cyrolix.bikeapp.pojos.RouteTarget

/**
 * Loads the place for [target]: kind 0 looks it up by its database id,
 * any other kind lets the repository resolve the target.
 */
class SelectedPlaceViewModelTransformLambda(
  private val viewModel: SelectedPlaceViewModel,
  private val target: RouteTarget,
  private val kind: Byte,
) : suspend (LiveDataScope<Resource<WaypointLocation>>) -> Unit {

  override suspend fun invoke(scope: LiveDataScope<Resource<WaypointLocation>>) {
    when (kind.toInt()) {
      0 -> loadById(scope)
      else -> loadTarget(scope)
    }
  }

  /**
   * The repository result is emitted as it is, including whatever Resource state it carries.
   */
  private suspend fun loadTarget(scope: LiveDataScope<Resource<WaypointLocation>>) {
    @Suppress("UNCHECKED_CAST")
    scope.emit(viewModel.placeRepository.getPlace(target) as Resource<WaypointLocation>)
  }

  /**
   * The !! holds only because the view model passes kind 0 only when target.dbId is not null.
   */
  private suspend fun loadById(scope: LiveDataScope<Resource<WaypointLocation>>) {
    @Suppress("UNCHECKED_CAST")
    scope.emit(viewModel.placeRepository.getPlace(target.dbId!!) as Resource<WaypointLocation>)
  }
}
