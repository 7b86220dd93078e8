/*
 * Wraps each value sent to it in an Error resource, using the stored ApiFailure's throwable, and
 * forwards it to the outer collector, so cached data still travels with the failure.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import kotlinx.coroutines.flow.FlowCollector

class FetchTeamFailureCollector(
  private val collector: FlowCollector<Any?>,
  private val failure: ApiFailure,
  private val classId: Int
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // Id 0 gives NO_NETWORK with a "No network" fallback, and any other id gives UNSPECIFIED with
    // an "Error" fallback; a fallback is used only when failure.error is null.
    when (classId) {
      0 -> collector.emit(
        Error(
          failure.error ?: Throwable("No network"),
          Resource.ErrorCode.NO_NETWORK,
          value
        )
      )
      else -> collector.emit(
        Error(
          failure.error ?: Throwable("Error"),
          Resource.ErrorCode.UNSPECIFIED,
          value
        )
      )
    }
  }
}
