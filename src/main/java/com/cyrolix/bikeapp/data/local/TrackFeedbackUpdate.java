/*
 * Bundles the feedback values for one track id: name, description, feedback type, image URLs and
 * bike type. No argument is null-checked, so nulls pass straight into the fields.
 */
package com.cyrolix.bikeapp.data.local;

import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport;
import com.cyrolix.bikeapp.pojos.UserFeedbackType;

import java.util.List;

public final class TrackFeedbackUpdate {
    public final ModeOfTransport bikeType;
    public final String description;
    public final UserFeedbackType feedback;
    public final long id;
    public final List imageUrls;
    public final String name;

    public TrackFeedbackUpdate(long id, String name, String description, UserFeedbackType feedback, List imageUrls, ModeOfTransport bikeType) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.feedback = feedback;
        this.imageUrls = imageUrls;
        this.bikeType = bikeType;
    }
}
