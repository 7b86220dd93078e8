/*
 * Replays a fixed list of recorded locations as a timed stream. startFrom cancels any earlier
 * playback and emits the chosen entry stamped with the current time. It then launches a coroutine
 * that waits for the gap between neighbouring recorded timestamps, advances the index, schedules
 * the next step and emits that entry, chaining this way until the last one. Index and running
 * state are exposed as flows, and the provider's monitor guards the job reference.
 */
package tech.bralafen.navigation.android.mock

import android.location.Location

import kotlin.math.roundToLong

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.channels.BufferOverflow

import tech.bralafen.navigation.android.LocationProvider

class ListLocationProvider(locations: ArrayList<Location>) : LocationProvider {
  /**
   * Copies the argument, so later changes to the caller's list do not affect playback; an empty
   * list throws IllegalArgumentException.
   */
  private val locations: ArrayList<Location> = ArrayList(
    locations.ifEmpty {
      throw IllegalArgumentException("Empty lists are not supported")
    }
  )

  private val scope = CoroutineScope(Dispatchers.IO)

  // state
  internal val currentIndexMutable: MutableStateFlow<Int> = MutableStateFlow(-1)
  internal var job: Job? = null
  internal val runningMutable = MutableStateFlow(false)
  /**
   * With no replay and a one-slot buffer that drops the oldest value, emits never suspend, and
   * collectors that join late miss earlier locations.
   */
  private val flow = MutableSharedFlow<Location>(
    replay = 0,
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )

  /**
   * Hides the initial -1 held before any start.
   */
  val latestIndex: Flow<Int> =
    currentIndexMutable.filter { it >= 0 }

  val currentIndex: Int
    get() = currentIndexMutable.value

  val running: StateFlow<Boolean> =
    runningMutable.asStateFlow()

  val size: Int =
    locations.size

  override fun locations(): Flow<Location> =
    flow

  @Synchronized
  fun startFrom(index: Int = 0) {
    require(index <= locations.lastIndex && index >= 0) { "Invalid index $index" }

    job?.cancel()
    currentIndexMutable.value = index
    val latest = locations[currentIndex]

    // Starting at the last index emits once and reports not running.
    runningMutable.value = index < locations.lastIndex

    latest.apply {
      // re-stamp the first location with the current time
      flow.tryEmit(Location(this).apply { time = System.currentTimeMillis() })

      val nextIndex = currentIndex + 1
      if (nextIndex < size) {
        // The delay is the recorded gap: times 1000 and 3500 give 2500 ms.
        val duration = ((locations[nextIndex].time - time) * 1f).roundToLong()
        job = scope.emitLocation(duration)
      }
    }
  }

  private fun CoroutineScope.emitLocation(duration: Long): Job =
    launch {
      delay(duration)

      runningMutable.getAndUpdate { true }
      currentIndexMutable.getAndUpdate { it + 1 }
      // increment index and emit value so that observers can update accordingly
      if (currentIndex <= locations.lastIndex) {
        // launch a new coroutine with a delay if there are more emissions in the wings
        if (currentIndex + 1 < size) {
          val nextDuration =
            ((locations[currentIndex + 1].run {
              this.time
            } - locations[currentIndex].time) * 1.0f).roundToLong()
          // The isActive check under the provider lock keeps a coroutine that startFrom has just
          // cancelled from replacing the new job.
          synchronized(this@ListLocationProvider) {
            if (isActive) job = this@ListLocationProvider.scope.emitLocation(nextDuration)
          }
        }
        // emitting the current location object at the index
        flow.emit(locations[currentIndex])
        if (currentIndex + 1 >= size) runningMutable.value = false
      }
    }
}
