/*
 * Holds one accelerometer sample, its x, y and z readings at a timestamp, and links it to a track
 * header through headerId.
 */
package com.cyrolix.bikeapp.data.model.track;

public final class AccelerometerEntity {

    public static final int $stable = 8;

    /**
     * This is the only field that can change after construction. It is set through setId once the
     * row has its own identifier, and it stays zero until then.
     */
    private long id;

    private final long headerId;

    private final long timestamp;

    private final double x;

    private final double y;

    private final double z;

    public AccelerometerEntity(long headerId, long timestamp, double x, double y, double z) {
        this.headerId = headerId;
        this.timestamp = timestamp;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final long getTimestamp_gPFlr2s() {
        return timestamp;
    }

    public final double getX() {
        return x;
    }

    public final double getY() {
        return y;
    }

    public final double getZ() {
        return z;
    }
}
