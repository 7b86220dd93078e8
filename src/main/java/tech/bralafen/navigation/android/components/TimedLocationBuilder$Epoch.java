/*
 * Immutable value that pairs an elapsed-realtime start with a GPS timestamp start. Two instances
 * are equal only when both longs match, and the hash combines the two fields so that equal pairs
 * hash alike.
 */
package tech.bralafen.navigation.android.components;

public final class TimedLocationBuilder$Epoch {
    public final long elapsedRealtimeStart;
    public final long gpsTimestampStart;

    public TimedLocationBuilder$Epoch(long elapsedRealtimeStart, long gpsTimestampStart) {
        this.elapsedRealtimeStart = elapsedRealtimeStart;
        this.gpsTimestampStart = gpsTimestampStart;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimedLocationBuilder$Epoch)) {
            return false;
        }
        TimedLocationBuilder$Epoch epoch = (TimedLocationBuilder$Epoch) o;
        if (elapsedRealtimeStart != epoch.elapsedRealtimeStart) {
            return false;
        }
        return gpsTimestampStart == epoch.gpsTimestampStart;
    }

    @Override
    public final int hashCode() {
        // The first field's hash is multiplied by 31 and the second's is added. For example, (1,
        // 2) gives 1*31 + 2 = 33, while (2, 1) gives 63, so swapped values hash differently.
        int result = Long.hashCode(elapsedRealtimeStart) * 31;
        return Long.hashCode(gpsTimestampStart) + result;
    }

    @Override
    public final String toString() {
        return "Epoch(elapsedRealtimeStart=" + elapsedRealtimeStart
                + ", gpsTimestampStart=" + gpsTimestampStart + ')';
    }
}
