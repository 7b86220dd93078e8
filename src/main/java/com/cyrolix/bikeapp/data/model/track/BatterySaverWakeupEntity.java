/*
 * Logs one wake-up during battery saving at a timestamp for a track header, together with an
 * optional position.
 */
package com.cyrolix.bikeapp.data.model.track;

public final class BatterySaverWakeupEntity {

    /**
     * latitude and longitude are boxed Doubles and may be null, so a wake-up can be stored with no
     * position. In that case getLatitude and getLongitude return null and callers must check both.
     */
    public BatterySaverWakeupEntity(long headerId, long timestamp, Double latitude, Double longitude) {
        this.headerId = headerId;
        this.timestamp = timestamp;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final long getHeaderId() {
        return headerId;
    }

    public final long getId() {
        return id;
    }

    public final Double getLatitude() {
        return latitude;
    }

    public final Double getLongitude() {
        return longitude;
    }

    public final long getTimestamp_gPFlr2s() {
        return timestamp;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public static final int $stable = 8;

    private long id;

    private final long headerId;

    private final long timestamp;

    private final Double latitude;

    private final Double longitude;
}
