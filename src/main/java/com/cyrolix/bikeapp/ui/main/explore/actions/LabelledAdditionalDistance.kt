/*
 * Pairs a float distance with a text label and an optional, nullable routing distance preset.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import tech.bralafen.navigation.routing.presets.RouteDistancePreset

data class LabelledAdditionalDistance(
    val distance: Float,
    val label: String,
    val preset: RouteDistancePreset?,
)
