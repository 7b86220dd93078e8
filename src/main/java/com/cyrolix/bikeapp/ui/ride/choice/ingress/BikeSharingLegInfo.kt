/*
 * Holds display-ready text plus optional bike, station, free-count, operator and link details for
 * one bike-sharing leg, usable as a LegInfo.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

data class BikeSharingLegInfo(
    val duration: String,
    val distance: String,
    val bikeName: String?,
    val originStationName: String?,
    val originFreeBikeCount: Int?,
    val destinationStationName: String?,
    val destinationFreeSlotCount: Int?,
    val operatorName: String?,
    val logoUrl: String?,
    val webUrl: String?,
) : LegInfo
