package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

/** What one save changed in a planned ride's visibility: the stored and the edited public flag. */
data class PlannedRideChangelog(
    val oldIsPublic: Boolean,
    val newIsPublic: Boolean,
)
