/*
 * Room entity for the navigation table that logs a START or STOP navigation event with its
 * timestamp for a track. Rows reference TrackHeader by headerId and are deleted with their header
 * through the cascading foreign key.
 */
package com.cyrolix.bikeapp.data.model.track;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "navigation", foreignKeys = @ForeignKey(entity = TrackHeader.class, parentColumns = "id", childColumns = "headerId", onDelete = ForeignKey.CASCADE), indices = @Index("headerId"))
public final class TrackNavigation {

    public TrackNavigation(long headerId, String responseId, Integer planId, long timestamp, TrackNavigation$EventType eventType) {
        // Null check on eventType: a null argument fails here with NullPointerException, while
        // responseId and planId may be null.
        eventType.getClass();
        this.headerId = headerId;
        this.responseId = responseId;
        this.planId = planId;
        this.timestamp = timestamp;
        this.eventType = eventType;
    }

    public final TrackNavigation$EventType getEventType() {
        return eventType;
    }

    public final long getHeaderId() {
        return headerId;
    }

    public final long getId() {
        return id;
    }

    public final Integer getPlanId() {
        return planId;
    }

    public final String getResponseId() {
        return responseId;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public static final int $stable = 8;

    /**
     * Room assigns this on insert when it is zero, and setId lets the generated value be stored
     * back on the object.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    private final long headerId;

    private final String responseId;

    private final Integer planId;

    private final long timestamp;

    private final TrackNavigation$EventType eventType;
}
