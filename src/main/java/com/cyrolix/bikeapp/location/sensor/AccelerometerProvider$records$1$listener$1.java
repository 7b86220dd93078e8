/*
 * Sensor listener that converts linear-acceleration events into AccelerometerRecords with
 * wall-clock millisecond timestamps and passes each one to a send callback. The first event of any
 * sensor type fixes the clock offset. Later linear-acceleration events pass only if their accuracy
 * is at least medium and at least 9.9 ms have passed since the last accepted one.
 */
package com.cyrolix.bikeapp.location.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.cyrolix.bikeapp.data.model.track.AccelerometerRecord;

import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class AccelerometerProvider$records$1$listener$1 implements SensorEventListener {
    /**
     * Zero means not yet computed, so a genuinely computed zero would be recomputed on the next
     * event.
     */
    public long offset;
    /**
     * Starts at 0, so the first qualifying acceleration event always passes the throttle.
     */
    public long previousAccelerationNanos;
    public final Function1<AccelerometerRecord, ?> send;

    public AccelerometerProvider$records$1$listener$1(Function1<AccelerometerRecord, ?> send) {
        this.send = send;
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Timber.Forest.v("Sensor %s accuracy changed to %s", sensor.getName(), Integer.valueOf(accuracy));
    }

    public void onSensorChanged(SensorEvent sensorEvent) {
        // Offset in milliseconds between wall-clock time and the sensor's nanosecond timestamps
        if (this.offset == 0) {
            // Example: currentTimeMillis 5,000,000 and timestamp 2,000,000,000 ns (2,000 ms) give
            // offset 4,998,000. An event at 2,020,000,000 ns is then stamped 5,000,020.
            this.offset = System.currentTimeMillis() - (sensorEvent.timestamp / 1000000);
        }
        // Linear acceleration with at least medium accuracy, throttled to one record per ~10 ms
        if (sensorEvent.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION && sensorEvent.accuracy >= SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM && sensorEvent.timestamp - this.previousAccelerationNanos > 9900000) {
            // Only accepted events move this mark, so dropped events do not push the next
            // acceptance later.
            this.previousAccelerationNanos = sensorEvent.timestamp;
            // Example: events at 10.0 ms and 19.8 ms differ by 9.8 ms, which is not more than 9.9,
            // so the second is dropped; one at 20.0 ms would pass.
            AccelerometerRecord accelerometerRecord = new AccelerometerRecord(this.offset + (sensorEvent.timestamp / 1000000), sensorEvent.values[0], sensorEvent.values[1], sensorEvent.values[2]);
            this.send.invoke(accelerometerRecord);
        }
    }
}
