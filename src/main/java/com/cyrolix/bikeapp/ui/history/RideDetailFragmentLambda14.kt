/*
 * Holds a RideDetailFragment reference and declares no behavior.
 */
package com.cyrolix.bikeapp.ui.history

class RideDetailFragmentLambda14(
    val fragment: RideDetailFragment,
)
