package com.cyrolix.bikeapp.location

import com.cyrolix.bikeapp.location.sensor.RecordBuffer
import com.cyrolix.bikeapp.location.sensor.RecordSink
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A sink property that buffers records until the real sink is set, then hands the buffered
 * records to it in arrival order.
 */
fun bufferedSink(): ReadWriteProperty<Any?, RecordSink> = object : ReadWriteProperty<Any?, RecordSink> {
    private var sink: RecordSink = RecordBuffer()

    override fun getValue(thisRef: Any?, property: KProperty<*>): RecordSink = sink

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: RecordSink) {
        (sink as? RecordBuffer)?.buffer?.forEach { value.add(it) }
        sink = value
    }
}
