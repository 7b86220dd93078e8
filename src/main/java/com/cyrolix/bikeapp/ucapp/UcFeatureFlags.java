package com.cyrolix.bikeapp.ucapp;

import com.cyrolix.bikeapp.core.FeatureFlags$VehicleSelectorType;

/**
 * Feature switches fixed for this build. Every boolean flag is on and vehicle selection uses
 * TOGETHER. Values are set once, when the class initialises.
 */
public final class UcFeatureFlags {
    public static final boolean addPhotos;
    public static final boolean adjustToPromptFont;
    public static final boolean airPollution;
    public static final UcFeatureFlags INSTANCE = new UcFeatureFlags();
    public static final FeatureFlags$VehicleSelectorType vehicleSelectorType = FeatureFlags$VehicleSelectorType.TOGETHER;
    public static final boolean tiltedMap;
    public static final boolean navigationFeedback;
    public static final boolean planByTrackedRide;
    /** Profile features; the team screens are on like every other flag. */
    public final Profile profile = new Profile();
    /** The planner's route search is offered from the home screen's action button. */
    public final boolean contextualPlanner = true;

    public static final class Profile {
        public final boolean team = true;
    }

    static {
        airPollution = true;
        addPhotos = true;
        adjustToPromptFont = true;
        tiltedMap = true;
        navigationFeedback = true;
        planByTrackedRide = true;
    }
}
