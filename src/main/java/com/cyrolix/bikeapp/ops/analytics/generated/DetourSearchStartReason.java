/*
 * Generated reasons for starting a detour search. Each constant carries its snake_case analytics
 * string.
 */
package com.cyrolix.bikeapp.ops.analytics.generated;

public enum DetourSearchStartReason {
    /**
     * NotProvided is an ordinary constant, so even an unstated reason sends a string value.
     */
    NotProvided("not_provided"),
    Other("other"),
    OvergrownPath("overgrown_path"),
    SteepSlope("steep_slope"),
    BadSurface("bad_surface"),
    LegalRestriction("legal_restriction"),
    ConstructionWork("construction_work"),
    PhysicalBarrier("physical_barrier"),
    MissingPath("missing_path");

    public final String propertyValue;

    DetourSearchStartReason(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
