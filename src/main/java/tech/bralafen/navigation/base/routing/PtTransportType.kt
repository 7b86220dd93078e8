/*
 * Transit leg details as a TransportType: PtType, optional line and trip ids, frequency,
 * departures and operator.
 */
package tech.bralafen.navigation.base.routing

data class PtTransportType(
    val ptType: PtType,
    val lineId: String?,
    val lineName: String?,
    val tripId: String?,
    val serviceId: String?,
    val frequencyMinutes: Int?,
    val departures: List<Departure>?,
    val operator: TransportOperator?
) : TransportType {
    /** Kind of public transport. */
    enum class PtType {
        BUS,
        TRAM,
        TRAIN,
        SUBWAY,
        FERRY,
        /**
         * Catch-all for kinds not listed above.
         */
        OTHER,
    }
}
