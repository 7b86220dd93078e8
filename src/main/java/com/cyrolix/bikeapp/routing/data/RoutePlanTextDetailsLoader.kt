/*
 * Reads route-plan text details from a local repository keyed by response id, plan id and the
 * current API locale tag. It offers a one-shot cached read, a live map over many plans, and a
 * refresh that only logs non-cancellation failures.
 */
package com.cyrolix.bikeapp.routing.data

import co.touchlab.kermit.Logger

import com.cyrolix.bikeapp.api.ApiLocaleProvider
import com.cyrolix.bikeapp.location.PlanId

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

import tech.bralafen.navigation.base.routing.RoutePlanTextDetails
import tech.bralafen.navigation.routing.RoutePlanTextDetailsState

class RoutePlanTextDetailsLoader(
  private val repository: LocalRoutePlanTextDetailsRepository,
  private val localeProvider: ApiLocaleProvider,
) {

  private val logger = Logger.withTag("RoutePlanTextDetailsLoader")

  /**
   * Only the first emitted state counts. Loading and Unavailable both give null, so callers cannot
   * tell them apart.
   */
  suspend fun loadCached(id: PlanId): RoutePlanTextDetails? {
    val state =
      repository
        .observe(
          id.responseId,
          id.planId,
          localeTag = localeProvider.getLocaleTag(),
        )
        .map { it?.let(RoutePlanTextDetailsState::Available) ?: RoutePlanTextDetailsState.Unavailable }
        .first()
    return when (state) {
      is RoutePlanTextDetailsState.Available -> state.details
      RoutePlanTextDetailsState.Loading,
      RoutePlanTextDetailsState.Unavailable -> null
    }
  }

  /**
   * Combine emits only after every per-plan flow has emitted once. Duplicate ids collapse to one
   * map key.
   */
  fun observe(ids: List<PlanId>): Flow<Map<PlanId, RoutePlanTextDetailsState>> {
    // An empty id list returns a single empty map instead of going through combine.
    if (ids.isEmpty()) return flowOf(emptyMap())
    return combine(
      ids.map { id ->
        flow {
          emitAll(
            repository.observe(id.responseId, id.planId, localeTag = localeProvider.getLocaleTag())
              .map { it?.let(RoutePlanTextDetailsState::Available) ?: RoutePlanTextDetailsState.Unavailable }
          )
        }
      }
    ) {
      ids.zip(it).toMap()
    }
  }

  suspend fun refresh(id: PlanId) {
    try {
      repository.refresh(
        id.responseId,
        id.planId,
        routeRequestId = null,
        localeTag = localeProvider.getLocaleTag(),
      )
    } catch (error: CancellationException) {
      throw error
    } catch (error: Exception) {
      logger.w(error) { "Route plan text details refresh failed" }
    }
  }
}
