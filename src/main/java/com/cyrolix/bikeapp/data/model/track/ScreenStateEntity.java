/*
 * Stores one screen ON or OFF event and its timestamp for the track identified by headerId.
 */
package com.cyrolix.bikeapp.data.model.track;

public final class ScreenStateEntity {

    public ScreenStateEntity(long headerId, long timestamp, ScreenStateEvent event) {
        // Dereferences event so that a null argument throws NullPointerException here, instead of
        // creating an entity with no event.
        event.getClass();
        this.headerId = headerId;
        this.timestamp = timestamp;
        this.event = event;
    }

    public final ScreenStateEvent getEvent() {
        return event;
    }

    public final long getHeaderId() {
        return headerId;
    }

    public final long getId() {
        return id;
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

    private final ScreenStateEvent event;
}
