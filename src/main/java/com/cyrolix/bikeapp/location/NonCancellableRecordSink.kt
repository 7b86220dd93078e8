/*
 * Hands each added value to block in a new coroutine on the session's scope; add returns without
 * waiting.
 */
package com.cyrolix.bikeapp.location

import com.cyrolix.bikeapp.location.sensor.RecordSink

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

class NonCancellableRecordSink(
    val session: TrackingSession,
    val block: suspend (Any?) -> Unit
) : RecordSink {

    override fun add(value: Any?) {
        // Under NonCancellable, cancelling the scope does not stop a block already launched.
        session.scope.launch(NonCancellable) {
            block(value)
        }
    }
}
