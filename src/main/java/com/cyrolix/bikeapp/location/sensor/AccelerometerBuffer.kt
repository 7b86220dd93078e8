/*
 * Holds accelerometer records and, on close, passes the list to the write callback from a
 * coroutine on the IO dispatcher, so close returns before writing finishes.
 */
package com.cyrolix.bikeapp.location.sensor

import com.cyrolix.bikeapp.data.model.track.AccelerometerRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AccelerometerBuffer(private val write: suspend (List<AccelerometerRecord>) -> Unit) : AutoCloseable {
    private var buffer = mutableListOf<AccelerometerRecord>()
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun close() {
        scope.launch {
            write(buffer)
        }
    }

    companion object
}
