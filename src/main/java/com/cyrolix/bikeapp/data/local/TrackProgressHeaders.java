/*
 * Final holder of one ModeOfTransport value, stored as given with no null check.
 */
package com.cyrolix.bikeapp.data.local;

import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport;

public final class TrackProgressHeaders {
    public final ModeOfTransport bikeType;

    public TrackProgressHeaders(ModeOfTransport bikeType) {
        this.bikeType = bikeType;
    }
}
