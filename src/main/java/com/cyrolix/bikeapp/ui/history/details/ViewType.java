/*
 * Declares six fixed view kinds, from DEFAULT through AIR_POLLUTION, as enum constants.
 */
package com.cyrolix.bikeapp.ui.history.details;

public enum ViewType {
    DEFAULT,
    SPEED,
    STRESS,
    SURFACE,
    CLIMBS,
    AIR_POLLUTION
;

    private ViewType() {
    }
}
