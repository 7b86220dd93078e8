/*
 * Applies a remote-config-gated default for circular route distance, resolves a UI config with
 * caching guarded by a generation number, and fetches messages with a 15-minute throttle.
 * applyCircularRouteDistance reads the route-modifier DataStore first and only then calls
 * applyHintDistance. applyHintDistance sets shouldClearRoundTrip on the shared view model.
 * PlannerViewModelCollector.clearRoundTripIfNeeded later consumes that flag. fetchMessages keeps
 * its throttle state in repository.lastFetched.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import coil3.util.DrawableUtils

import com.revenuecat.purchases.UiConfig
import com.revenuecat.purchases.common.uiconfig.UiConfigProvider
import com.revenuecat.purchases.common.uiconfig.UiConfigResolution
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.cyclenow.NotLoggedIn
import com.cyrolix.bikeapp.cyclenow.Token
import com.cyrolix.bikeapp.cyclenow.TokenException
import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import com.cyrolix.bikeapp.dbtasks.MessageRepository
import com.cyrolix.bikeapp.persistence.model.MessageRecord
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStoreHintDistanceEdit
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStoreMapFlow

import java.io.IOException

import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration

import kotlinx.coroutines.flow.first

import timber.log.Timber

internal class PlannerViewModelSettings(private val viewModel: PlannerViewModel) {

  suspend fun applyCircularRouteDistance() {
    val isCircularRouteDistanceEnabled =
      RemoteConfigManager.remoteConfig.getBoolean("circular_route_distance_enabled_for_first_use")
    if (isCircularRouteDistanceEnabled) {
      val circularRoundTripsDataStore = viewModel.routeModifiersDataStore
      val data = circularRoundTripsDataStore.getDataStore(circularRoundTripsDataStore.context).data
      // If the first value of the mapped DataStore flow is already true, nothing is written;
      // otherwise the hint distance is applied and round trip is enabled.
      if (RouteModifiersDataStoreMapFlow(data, circularRoundTripsDataStore, 11.toByte()).first()) {
        return
      }
      applyHintDistance(circularRoundTripsDataStore)
    }
  }

  suspend fun resolveUiConfig(provider: UiConfigProvider, generation: Int): UiConfigResolution {
    val config: UiConfig? = provider.resolve()
    if (config == null) {
      return provider.classifyUnresolved()
    }
    // Only cache the result if no newer generation started meanwhile
    if (provider.manager.generation.get() == generation) {
      provider.cache.store(generation, config)
    }
    return UiConfigResolution.Found(config)
  }

  @OptIn(ExperimentalTime::class)
  suspend fun fetchMessages(repository: MessageRepository) {
    try {
      // Fetch at most once every 15 minutes
      val isStale = repository.clock.now() - 15.toDuration(DurationUnit.MINUTES) > repository.lastFetched
      if (!isStale) {
        return
      }
      when (val result = (repository.authProvider as FirebaseAuthProvider).getIdToken()) {
        is Token -> {
          val response = repository.cycleNowApi.getMessages(result.token)
          if (!response.isSuccessful) {
            return
          }
          val body = response.body() ?: return
          // Updated only after a successful response with a body, so failed or empty responses
          // leave the throttle open and the next call retries.
          repository.lastFetched = repository.clock.now()
          val records = ArrayList<MessageRecord>()
          for (wire in body) {
            // Wire entries that convert to null are dropped, not inserted.
            val record = DrawableUtils.toLocalModelOrNull(wire)
            if (record != null) {
              records.add(record)
            }
          }
          repository.insertMessagesSync(records)
        }
        is NotLoggedIn -> Timber.d("Not logged in")
        is TokenException -> Timber.d(result.e)
      }
    } catch (e: IOException) {
      // Only IOException is caught; it is logged and lastFetched stays unchanged.
      Timber.d(e)
    }
  }

  private suspend fun applyHintDistance(routeModifiersDataStore: RouteModifiersDataStore) {
    DrawableUtils.edit(
      routeModifiersDataStore.getDataStore(routeModifiersDataStore.context),
      RouteModifiersDataStoreHintDistanceEdit(routeModifiersDataStore, null, 1.toByte()),
    )
    // Marks that round trip was switched on here, so clearRoundTripIfNeeded in
    // PlannerViewModelCollector switches it off once.
    viewModel.shouldClearRoundTrip = true
    routeModifiersDataStore.setRoundTripDistanceIsEnabled(true)
  }
}
