/*
 * Step identifiers used as analytics parameter values; getValue returns each constant's snake_case
 * string, so FindBestRoutes yields find_best_routes.
 */
package com.cyrolix.bikeapp.ops.analytics;

public enum AnalyticsProperties$StepIds implements AnalyticsParamValue {
    Welcome("welcome"),
    FindBestRoutes("find_best_routes"),
    CycleMore("cycle_more"),
    SignIn("sign_in"),
    Anonymous("anonymous"),
    Location("location"),
    SetupProfile("setup_profile"),
    TryPlanner("try_planner"),
    AddBicycle("add_bicycle"),
    Support("support"),
    Notification("notification"),
    Import("import");

    /**
     * Set once in the constructor; this is the reported string, and it is independent of the
     * constant's Java name.
     */
    public final String value;

    AnalyticsProperties$StepIds(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

}
