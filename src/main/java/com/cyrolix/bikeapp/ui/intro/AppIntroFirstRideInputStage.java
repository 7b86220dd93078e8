/*
 * Names the seven stages of the first-ride input flow, ending in a planning-error stage.
 */
package com.cyrolix.bikeapp.ui.intro;

public enum AppIntroFirstRideInputStage {
    Intro,
    Activity,
    Intent,
    Distance,
    Origin,
    Destination,
    PlanningError,
}
