/*
 * Receiver for records of any type, accepted one at a time through add.
 */
package com.cyrolix.bikeapp.location.sensor;

public interface RecordSink {
    void add(Object record);
}
