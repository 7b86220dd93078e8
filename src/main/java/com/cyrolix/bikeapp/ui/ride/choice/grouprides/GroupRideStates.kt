package com.cyrolix.bikeapp.ui.ride.choice.grouprides

/** Shown while the group ride's first locations are still loading. */
object GroupRideLoading : GroupRideOverviewState

/** The group ride can no longer be observed (it ended or the request failed). */
object GroupRideSessionEnded : GroupRideOverviewState
