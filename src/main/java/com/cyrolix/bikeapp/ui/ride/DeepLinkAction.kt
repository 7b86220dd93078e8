/*
 * Holds the deep link targets: a group ride, a planned ride, or a route plan response.
 */
package com.cyrolix.bikeapp.ui.ride

sealed class DeepLinkAction {

    data class ShowGroupRide(@JvmField val remoteId: String)

    data class ShowPlannedRide(@JvmField val remoteId: String)

    data class ShowRoutePlan(@JvmField val responseId: String, @JvmField val planId: String?)
}
