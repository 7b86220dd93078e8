package com.cyrolix.bikeapp.location.sensor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AccelerometerBuffer(private val write: suspend (List<AccelerometerData>) -> Unit) : AutoCloseable {
    private var buffer = mutableListOf<AccelerometerData>()
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Returns before write finishes; the buffered records are handed to write on the IO
     * dispatcher.
     */
    override fun close() {
        scope.launch {
            write(buffer)
        }
    }

    companion object
}
