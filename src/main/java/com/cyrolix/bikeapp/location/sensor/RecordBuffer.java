/*
 * RecordSink that keeps every record handed to add in an in-memory list, in arrival order, and
 * logs each one at verbose level. toString prints the whole list.
 */
package com.cyrolix.bikeapp.location.sensor;

import java.util.ArrayList;

import timber.log.Timber;

public final class RecordBuffer implements RecordSink {
    /**
     * Grows without a bound; nothing here removes or clears entries.
     */
    public final ArrayList buffer = new ArrayList();

    public void add(Object record) {
        Timber.Forest.v("Buffering %s", record);
        this.buffer.add(record);
    }

    public String toString() {
        return "RecordBuffer(" + this.buffer + ')';
    }
}
