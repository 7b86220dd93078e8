/*
 * Turns an upstream flow of any element type into a Flow<Nothing?> by collecting it through a
 * LoadBadgeResultCollector. That collector wraps the downstream collector together with a fixed
 * ApiFailure and a numeric id. Nothing runs until collect is called. Each collect call subscribes
 * to the upstream flow again and suspends until that flow completes, and any upstream exception
 * passes to the caller.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The ApiFailure and classId are set at construction and passed to every wrapping collector this
 * flow creates; classId is read only inside collect.
 */
class LoadBadgeTransformFlow(
    val flow: Flow<*>,
    val apiFailure: ApiFailure,
    val classId: Int,
) : Flow<Nothing?> {

  // classId selects which variant of the wrapping collector is used
  override suspend fun collect(collector: FlowCollector<Nothing?>) {
    // Ids 0 through 28 are passed through unchanged, while every other value, whether negative or
    // above 28, becomes 29. For example, classId 35 and classId -3 both build the collector with
    // 29.
    when (classId) {
      // A new LoadBadgeResultCollector is built on each collect call, so separate collections
      // never share one wrapper.
      0 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 0))
      1 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 1))
      2 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 2))
      3 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 3))
      4 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 4))
      5 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 5))
      6 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 6))
      7 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 7))
      8 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 8))
      9 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 9))
      10 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 10))
      11 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 11))
      12 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 12))
      13 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 13))
      14 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 14))
      15 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 15))
      16 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 16))
      17 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 17))
      18 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 18))
      19 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 19))
      20 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 20))
      21 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 21))
      22 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 22))
      23 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 23))
      24 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 24))
      25 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 25))
      26 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 26))
      27 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 27))
      28 -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 28))
      else -> flow.collect(LoadBadgeResultCollector(collector, apiFailure, 29))
    }
  }
}
