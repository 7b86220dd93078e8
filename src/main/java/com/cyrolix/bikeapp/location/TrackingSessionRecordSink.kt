/*
 * Adapts a suspending block to RecordSink by giving each added event its own coroutine in the
 * session scope.
 */
package com.cyrolix.bikeapp.location

import com.cyrolix.bikeapp.location.sensor.RecordSink
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

internal class TrackingSessionRecordSink(
  private val session: TrackingSession,
  private val block: suspend (Any?) -> Unit,
) : RecordSink {

  override fun add(event: Any?) {
    // NonCancellable replaces the scope's job, so cancelling the scope doesn't stop a block.
    // Separate events aren't ordered.
    session.scope.launch(NonCancellable) { block(event) }
  }
}
