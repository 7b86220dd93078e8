/*
 * Records one battery level reading at a timestamp for the track identified by headerId; only id
 * can change after construction.
 */
package com.cyrolix.bikeapp.data.model.track;

public final class BatteryLevelEntity {

    /**
     * Unlike the other sample entities, level comes first in the argument order, ahead of headerId
     * and timestamp.
     */
    public BatteryLevelEntity(float level, long headerId, long timestamp) {
        this.headerId = headerId;
        this.timestamp = timestamp;
        this.level = level;
    }

    public final long getHeaderId() {
        return headerId;
    }

    public final long getId() {
        return id;
    }

    public final float getLevel() {
        return level;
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

    private final float level;
}
