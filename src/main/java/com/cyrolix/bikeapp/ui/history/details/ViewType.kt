/*
 * Lists display modes, and only STRESS, SURFACE, CLIMBS and AIR_POLLUTION report isMapMatched.
 */
package com.cyrolix.bikeapp.ui.history.details

enum class ViewType {
    DEFAULT, SPEED, STRESS, SURFACE, CLIMBS, AIR_POLLUTION;

    /**
     * Depends on declaration order, so inserting a constant before STRESS shifts the result.
     */
    val isMapMatched get() = ordinal > 1
}
