/*
 * Holds take and return station details, counts and free vehicles as a TransportType.
 */
package tech.bralafen.navigation.base.routing

/**
 * freeVehicles is never null, but entries in it may be null.
 */
data class BsTransportType(
    val providerId: String,
    val takeStationName: String?,
    val freeBikes: Int?,
    val returnStationName: String?,
    val emptySlots: Int?,
    val bikeName: String?,
    val freeVehicles: List<BsFreeCar?>,
    val operator: TransportOperator?
) : TransportType
