/*
 * Emits the repository clock's time immediately, then after each period, until the collector
 * cancels.
 */
package com.cyrolix.bikeapp.dbtasks

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration

internal fun MessageRepository.tickerFlow(period: Duration) = flow {
  while (true) {
    emit(clock.now())
    delay(period)
  }
}
