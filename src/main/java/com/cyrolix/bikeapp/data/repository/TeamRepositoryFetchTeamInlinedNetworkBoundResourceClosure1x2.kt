/*
 * Sends every value of the wrapped flow through FetchTeamFailureCollector, so collecting it yields
 * Error resources tied to one ApiFailure.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TeamRepositoryFetchTeamInlinedNetworkBoundResourceClosure1x2(
  private val flow: Flow<Any?>,
  private val failure: ApiFailure,
  private val classId: Int
) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    when (classId) {
      // Any classId other than 0 becomes collector id 1, which means UNSPECIFIED.
      0 -> flow.collect(FetchTeamFailureCollector(collector, failure, 0))
      else -> flow.collect(FetchTeamFailureCollector(collector, failure, 1))
    }
  }
}
